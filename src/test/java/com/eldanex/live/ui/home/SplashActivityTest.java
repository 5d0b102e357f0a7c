package com.eldanex.live.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.eldanex.live.R;
import com.eldanex.live.manager.LoginManager;
import com.eldanex.live.request.RequestDispatcher;
import com.eldanex.live.request.StandInSession;
import com.eldanex.live.sdk.event.EventBusHelper;
import com.eldanex.live.service.DownloadADVService;
import com.eldanex.live.sdk.LiveSdkManager;
import com.eldanex.live.lib.util.PreferenceUtils;
import com.eldanex.live.lib.widget.app.ActivityStack;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @After
    public void logOut() {
        // The login is kept in static state that outlives the test; later tests start logged out.
        LoginManager.clearLogin();
        LiveSdkManager.getInstance().setWebToken("");
    }

    @Before
    public void emptyStack() {
        ActivityStack.activities.clear();
    }

    private Intent routeAfterSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(2900, TimeUnit.MILLISECONDS);
        assertEquals(null, shadowOf(splash).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        return shadowOf(splash).getNextStartedActivity();
    }

    private static void assertStarted(Class<? extends Activity> expected, Intent intent) {
        assertEquals(expected.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void newUserIsSentToTheLoginScreen() {
        assertStarted(LoginActivity.class, routeAfterSplash());
    }

    @Test
    public void theServersNoAdAnswerStartsNoAdDownload() throws Exception {
        new StandInSession();
        RequestDispatcher.getInstance().setManager(EventBusHelper.getInstance());
        AdvManager.getInstance().enabled = false;
        Robolectric.buildActivity(SplashActivity.class).setup();
        for (long end = System.currentTimeMillis() + 10000; !AdvManager.getInstance().enabled && System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(AdvManager.getInstance().enabled);
        for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            assertNotEquals(DownloadADVService.class.getName(), started.getComponent().getClassName());
        }
    }

    @Test
    public void loggedInUserReachesTheHomeTabs() {
        PreferenceUtils.putString(RuntimeEnvironment.getApplication(), "jufan", "jufan_web_token", "token-7");
        PreferenceUtils.putString(RuntimeEnvironment.getApplication(), "jufan", "jufan_uid", "7");
        Intent toAd = routeAfterSplash();
        assertStarted(ADVActivity.class, toAd);

        // No ad was received, so the ad screen goes straight on to the home screen.
        ADVActivity ad = Robolectric.buildActivity(ADVActivity.class, toAd).setup().get();
        Intent toMain = shadowOf(ad).getNextStartedActivity();
        assertStarted(MainActivity.class, toMain);

        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        assertEquals(3, ((ViewPager) main.findViewById(R.id.main_fragment)).getAdapter().getCount());
        assertEquals(main.getString(R.string.ui_live_tab_hot), ((TextView) main.findViewById(R.id.ui_live_tab_hot)).getText().toString());
    }
}
