/*
 * Follows where SplashActivity sends the user: the guide on a first start and then login, an
 * outside link through the server's ad to the main screen and that user's page, and a published
 * video ad downloaded and then played from its saved file. Each route is read by advancing the
 * main looper's clock past the splash delay and taking the next started activity. Login, web
 * token, ad state and the published ad outlive a test, so logOut resets them afterwards and
 * emptyStack clears ActivityStack first.
 */
package com.eldanex.live.ui.home;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.eldanex.live.R;
import com.eldanex.live.manager.LoginManager;
import com.eldanex.live.request.StandInSession;
import com.eldanex.live.sdk.LiveSdkManager;
import com.eldanex.live.sdk.SdkConfig;
import com.eldanex.live.sdk.storage.FilePaths;
import com.eldanex.live.sdk.ui.PersonalMainActivity;
import com.eldanex.live.lib.widget.app.ActivityStack;
import com.eldanex.live.service.DownloadADVService;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.StandIns;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @After
    public void logOut() {
        // The login is kept in static state that outlives the test; later tests start logged out.
        LoginManager.clearLogin();
        LiveSdkManager.getInstance().setWebToken("");
        // So is the ad a splash received.
        AdvManager.getInstance().enabled = false;
        AdvManager.getInstance().setADvertisement(null);
        // And the ad an operator published, in the stand-ins' store.
        if (StandIns.baseUrl() != null) {
            StandIns.withdrawAd();
        }
    }

    @Before
    public void emptyStack() {
        // ActivityStack.activities is static, so entries from earlier tests would otherwise carry
        // into this one.
        ActivityStack.activities.clear();
    }

    /**
     * Returns the splash's next activity, first asserting nothing started at 2900 ms, so the route
     * must be taken between 2900 and 3000 ms after setup.
     */
    private Intent routeAfterSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(2900, TimeUnit.MILLISECONDS);
        // peek leaves the started intent queued; the get call below removes it, so a later call
        // sees only newer starts.
        assertEquals(null, shadowOf(splash).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        return shadowOf(splash).getNextStartedActivity();
    }

    private static void assertStarted(Class<?> expected, Intent intent) {
        assertEquals(expected.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void aFirstStartShowsTheGuideOnceThenANewUserIsSentToTheLoginScreen() {
        Intent toGuide = routeAfterSplash();
        assertStarted(GuideActivity.class, toGuide);
        // The default passed is true, so reading false shows the extra was put as false rather
        // than left out.
        assertEquals(false, toGuide.getBooleanExtra("isLogSuccess", true));
        // A second splash in the same test goes to login, so the first pass recorded the guide as
        // shown although GuideActivity was never built.
        assertStarted(LoginActivity.class, routeAfterSplash());
    }

    @Test
    public void aLinkFromOutsideShowsTheServersAdAndEndsOnThatUsersPage() throws Exception {
        StandInSession session = new StandInSession();
        // login returns the user whose page the link names; signIn below makes a different user
        // the current one.
        long other = session.login("8613000002001").uid;
        session.signIn("8613000002002");
        // With the guide marked as seen, the splash goes on past it.
        SdkConfig.getInstance().setGuideShown();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("jufan://userinfo?uid=" + other));
        // Resolving the link through the package manager checks the manifest routes it to
        // SplashActivity, the class built below with that same intent.
        ResolveInfo resolved = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        assertEquals(SplashActivity.class.getName(), resolved.activityInfo.name);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, link).setup().get();
        // The ad arrives asynchronously: up to 100 rounds of 50 ms sleep plus looper idle (about 5
        // s) wait for AdvManager.enabled, stopping early once it is true.
        for (int i = 0; i < 100 && !AdvManager.getInstance().enabled; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Then the full 3000 ms splash delay passes, so the ad screen is the next start.
        shadowOf(Looper.getMainLooper()).idleFor(3000, TimeUnit.MILLISECONDS);
        Intent toAd = shadowOf(splash).getNextStartedActivity();
        assertStarted(ADVActivity.class, toAd);

        ADVActivity ad = Robolectric.buildActivity(ADVActivity.class, toAd).setup().get();
        assertEquals(View.VISIBLE, ad.findViewById(R.id.sdv_adv_bg).getVisibility());
        // Nothing starts before the countdown view is tapped.
        assertEquals(null, shadowOf(ad).peekNextStartedActivity());
        ad.findViewById(R.id.ctp_count).performClick();
        Intent toMain = shadowOf(ad).getNextStartedActivity();
        assertStarted(MainActivity.class, toMain);

        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        assertEquals(4, ((ViewPager) main.findViewById(R.id.main_fragment)).getAdapter().getCount());
        assertEquals(main.getString(R.string.ui_live_tab_hot), ((TextView) main.findViewById(R.id.ui_live_tab_hot)).getText().toString());
        // Idling lets MainActivity act on the link passed along to it; the link's uid must arrive
        // as the userId extra, whose default 0 would fail the check.
        shadowOf(Looper.getMainLooper()).idle();
        Intent toPage = shadowOf(main).getNextStartedActivity();
        assertStarted(PersonalMainActivity.class, toPage);
        assertEquals(other, toPage.getLongExtra("userId", 0));
    }

    @Test
    public void aVideoAdTheServerPublishedIsDownloadedAtTheStartAndPlayedFromTheSavedFile() throws Exception {
        new StandInSession().signIn("8613000002005");
        SdkConfig.getInstance().setGuideShown();
        byte[] video = {0, 0, 0, 0x18, 'f', 't', 'y', 'p'};
        // The long is used below as the ad's version and as the saved file's name.
        StandIns.publishAd(2, video, 1700000000000L, 3);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        for (int i = 0; i < 100 && !AdvManager.getInstance().enabled; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Robolectric only records a started service, so the test reads the intent from the
        // application and creates DownloadADVService itself.
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertStarted(DownloadADVService.class, download);
        Robolectric.buildService(DownloadADVService.class, download).create();
        // This loop sleeps without idling the looper, so the download and version update must
        // finish on another thread, within about 5 s.
        for (int i = 0; i < 100 && !AdvManager.isVersionSame("1700000000000"); i++) {
            Thread.sleep(50);
        }
        // The file is named version plus .mp4 in the ad video directory and must hold exactly the
        // published bytes.
        assertArrayEquals(video, Files.readAllBytes(new File(FilePaths.getAdvVideoDir(), "1700000000000.mp4").toPath()));

        shadowOf(Looper.getMainLooper()).idleFor(3000, TimeUnit.MILLISECONDS);
        ADVActivity ad = Robolectric.buildActivity(ADVActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        // A video ad shows the video view and hides the picture background.
        assertEquals(View.VISIBLE, ad.findViewById(R.id.video_view).getVisibility());
        assertEquals(View.GONE, ad.findViewById(R.id.sdv_adv_bg).getVisibility());
        assertEquals(null, shadowOf(ad).peekNextStartedActivity());
    }
}
