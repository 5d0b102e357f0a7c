/*
 * Checks that BaseFragmentActivity's setLanguage stores the choice through LanguageSetting and
 * stops following the device language. Also checks that a screen started afterwards builds its
 * resources in that locale.
 */
package com.eldanex.live.lib.widget.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.akexorcist.localizationactivity.LanguageSetting;
import com.eldanex.live.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BaseFragmentActivityLanguageTest {

    /**
     * Empty subclass so Robolectric has a concrete BaseFragmentActivity to start.
     */
    public static class Screen extends BaseFragmentActivity {
    }

    @Test
    public void aChosenLanguageIsKeptAndAppliedToLaterScreens() {
        Screen screen = start();
        screen.setLanguage("zh");

        assertEquals("zh", LanguageSetting.getLanguage(screen));
        assertFalse(LanguageSetting.isFollowDevice(screen));
        // A new screen, not the one the language was set on, shows that the choice persists beyond
        // that instance.
        assertEquals("zh", start().getResources().getConfiguration().locale.getLanguage());
    }

    private static Screen start() {
        ActivityController<Screen> controller = Robolectric.buildActivity(Screen.class);
        // The theme is set before setup so it is in place when onCreate runs during setup.
        controller.get().setTheme(R.style.AppTheme);
        return controller.setup().get();
    }
}
