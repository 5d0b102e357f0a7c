/*
 * Builds GuideActivity with isLogSuccess false and checks that its pager holds three pages. It
 * then moves to the last page and taps the start button, and expects LoginActivity to be the next
 * screen started.
 */
package com.eldanex.live.ui.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.eldanex.live.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

    @Test
    public void theEndPageSendsAUserWhoIsNotLoggedInToLogin() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GuideActivity.class).putExtra("isLogSuccess", false);
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, intent).setup().get();
        ViewPager pager = (ViewPager) guide.findViewById(R.id.vp_guide);
        assertEquals(3, pager.getAdapter().getCount());

        // Index 2 is the last of the three pages, where the start button is tapped.
        pager.setCurrentItem(2);
        guide.findViewById(R.id.btn_guide_start).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }
}
