/*
 * Exercises MainActivity through seven scenarios. The first five are the hot tab list growing on a
 * posted hall page, a quiz scheme link, a web page's dialog command, banners opening pages and
 * rooms, and a forced update offer. The other two are the daily sign-in dialog and being signed
 * out by a login of the same account elsewhere. Each test empties the static ActivityStack first,
 * and the @After method logs out, because both outlive a test. Waits on server replies poll for up
 * to ten seconds, idling the main looper every 50 ms so posted work runs. Started screens are read
 * in order with getNextStartedActivity and are often built from that very intent, so each test
 * follows the app's own routing.
 */
package com.eldanex.live.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.eldanex.live.R;
import com.eldanex.live.manager.LoginManager;
import com.eldanex.live.sdk.LiveSdkManager;
import com.eldanex.live.lib.event.EventBusHelper;
import com.eldanex.live.lib.util.PreferenceUtils;
import com.eldanex.live.lib.widget.app.ActivityStack;
import com.eldanex.live.request.HomeRequest;
import com.eldanex.live.request.PageListResult;
import com.eldanex.live.request.StandInSession;
import com.eldanex.live.sdk.ui.web.WebViewActivity;
import com.eldanex.live.model.UserInfo2;
import com.eldanex.live.protocol.RoomServerClient;
import com.eldanex.live.sdk.bean.ServerAddressBean;
import com.eldanex.live.sdk.request.RoomRequest;
import com.eldanex.live.sdk.ui.AQWebViewActivity;
import com.eldanex.live.sdk.ui.RoomAQActivity;
import com.eldanex.live.sdk.ui.RoomActivity;
import com.eldanex.live.ui.share.ShareDialog;
import com.eldanex.live.ui.signin.SigninDialog;
import com.eldanex.live.utils.UIUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandIns;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @After
    public void logOut() {
        // The login is kept in static state that outlives the test; later tests start logged out.
        LoginManager.clearLogin();
        LiveSdkManager.getInstance().setWebToken("");
    }

    @Test
    public void theHotTabListsTheAnchorsOfTheHotHall() throws Exception {
        ActivityStack.activities.clear();
        // Seeds the "jufan" preferences with a web token and uid 7 before MainActivity is built.
        PreferenceUtils.putString(RuntimeEnvironment.getApplication(), "jufan", "jufan_web_token", "token-7");
        PreferenceUtils.putString(RuntimeEnvironment.getApplication(), "jufan", "jufan_uid", "7");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView hot = (RecyclerView) main.findViewById(R.id.home_hot_recylerview);
        // The count before the post is kept because setup may already have filled the list; the
        // check is a growth of exactly 2.
        int before = hot.getAdapter().getItemCount();

        // A one-page hall of two anchors, uid 9 and 11, is parsed and posted, so the list goes
        // from before to before + 2.
        PageListResult.EmptyPageList hall = new PageListResult.EmptyPageList();
        hall.parse(new JSONObject("{\"list\":[{\"uid\":9,\"name\":\"Mia\",\"roomid\":9},{\"uid\":11,\"name\":\"Kai\",\"roomid\":11}],"
                + "\"page\":{\"curpage\":0,\"totalpage\":1}}"));
        EventBusHelper.getInstance().post(hall);

        assertEquals(before + 2, hot.getAdapter().getItemCount());
    }

    @Test
    public void aQuizLinkThatOpensTheAppOpensTheQuizPage() {
        ActivityStack.activities.clear();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("scheme", "jufan://question")).setup().get();
        assertEquals(AQWebViewActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPagesDialogCommandRunsTheActionOfTheButtonTapped() {
        ActivityStack.activities.clear();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        UIUtils.openWebView(main, "https://h.app.example/banner/welcome.html", true);
        // openWebView's start is popped and used to build the page, so the page runs with exactly
        // the extras MainActivity passed.
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        WebView web = (WebView) page.findViewById(R.id.webview);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "jufan://dialog?message=Rate%20us&positive=Yes&negative=No"
                + "&positiveaction=jufan%3A%2F%2Ftoast%3Fmessage%3DThanks&negativeaction=jufan%3A%2F%2Ftoast%3Fmessage%3DLater");
        ArrayList<View> yes = new ArrayList<View>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(yes, "Yes", View.FIND_VIEWS_WITH_TEXT);
        // Tapping Yes runs the positive action, so the latest toast must be Thanks rather than
        // Later.
        yes.get(0).performClick();
        assertEquals("Thanks", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theHotTabShowsTheBannersAndATapOpensTheirPageRoomAndQuizRoom() throws Exception {
        ActivityStack.activities.clear();
        StandInSession session = new StandInSession();
        // An anchor goes on air by connecting to its room server and waiting up to 10 seconds for
        // the first message, so a live room exists when the banners load.
        UserInfo2 anchor = session.login("8613000002711");
        new RoomRequest().getRoomServer(anchor.uid);
        RoomServerClient onAir = new RoomServerClient(session.next(ServerAddressBean.class), anchor.webToken, anchor.uid);
        onAir.received.poll(10, TimeUnit.SECONDS);
        // The viewer is a second account; MainActivity is built as that user.
        session.signIn("8613000002710");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager banner = (ViewPager) main.findViewById(R.id.pager_container);
        // Polls until the banner pager has created at least one page view.
        for (long end = System.currentTimeMillis() + 10000; banner.getChildCount() == 0 && System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, banner.getVisibility());

        // a tap shows a banner that is not current, a second one opens it
        Set<String> opened = new HashSet<String>();
        Intent quiz = null;
        Intent welcome = null;
        // Two taps per child: on a page that is not current, the first only brings it forward, so
        // one tap would miss its start.
        for (int i = 0; i < banner.getChildCount(); i++) {
            banner.getChildAt(i).performClick();
            banner.getChildAt(i).performClick();
            // Pops every start the taps made; each WebViewActivity start must carry the welcome
            // page's url, and the last quiz-room and web intents are kept for the checks below.
            for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) {
                opened.add(next.getComponent().getClassName());
                assertTrue(!WebViewActivity.class.getName().equals(next.getComponent().getClassName())
                        || next.getStringExtra("url").endsWith("/banner/welcome.html"));
                quiz = RoomAQActivity.class.getName().equals(next.getComponent().getClassName()) ? next : quiz;
                welcome = WebViewActivity.class.getName().equals(next.getComponent().getClassName()) ? next : welcome;
            }
        }
        assertTrue(opened.contains(WebViewActivity.class.getName()));
        assertTrue(opened.contains(RoomActivity.class.getName()));
        // the Welcome page is shareable: its title bar's Share opens the share dialog
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, welcome).setup().get();
        ArrayList<View> share = new ArrayList<View>();
        // The title bar's Share is found by its content description, so a label change in the text
        // alone would not break the lookup.
        page.getWindow().getDecorView().findViewsWithText(share, "Share", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        share.get(0).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // the quiz banner opens the anchor's quiz room (RoomAQActivityTest plays its round)
        ActivityController<RoomAQActivity> quizRoom = Robolectric.buildActivity(RoomAQActivity.class, quiz).setup();
        assertEquals(View.VISIBLE, quizRoom.get().findViewById(R.id.layout_question).getVisibility());
        quizRoom.get().finish(); // leaving closes the room's connection
        // Running pause, stop and destroy after finish lets the room's teardown run, and the
        // anchor socket is closed too, so no connection outlives the test.
        quizRoom.pause().stop().destroy();
        onAir.socket.disconnect();
    }

    @Test
    public void aNewerForcedReleaseIsOfferedAndUpdateNowOpensItsAddressAndLeavesTheApp() throws Exception {
        ActivityStack.activities.clear();
        new StandInSession().signIn("8613000002720");
        // Release 1.1 with this download address is published before MainActivity starts, so its
        // update check finds a newer forced version.
        StandIns.publishRelease("1.1", 2, "https://downloads.example/live-1.1.apk", "Faster rooms");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AlertDialog offer = null;
        // Polls up to 10 seconds until an AlertDialog has been shown.
        for (long end = System.currentTimeMillis() + 10000; offer == null && System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
            offer = ShadowAlertDialog.getLatestAlertDialog();
        }
        assertTrue(offer.isShowing());

        // the app's exit ends the process; here it is refused, which the update's listener catches
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            System.setSecurityManager(before);
        }
        // The positive button must start an ACTION_VIEW for the published address and finish
        // MainActivity.
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://downloads.example/live-1.1.apk", view.getDataString());
        assertTrue(main.isFinishing());
        StandIns.publishRelease("1.0", 2, "", ""); // the app's own version is the latest again
    }

    /**
     * NATIVE graphics and a 360x640 dp screen give real window sizes, so the layout checks below
     * measure against a fixed screen height.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // windows show (Fresco loads a picture only into a shown one)
    @Config(qualifiers = "w360dp-h640dp")
    public void afterLoginTheSigninDialogShowsTheWeekWithPicturesAndSigningInGivesTheRose() throws Exception {
        ActivityStack.activities.clear();
        new StandInSession().signIn("8613000002730");
        Robolectric.buildActivity(MainActivity.class).setup();
        for (long end = System.currentTimeMillis() + 10000; !(ShadowDialog.getLatestDialog() instanceof SigninDialog) && System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        Dialog signin = ShadowDialog.getLatestDialog();
        // the seven days and Sign in lie on the screen, each day with its prize's picture
        View button = signin.findViewById(R.id.tv_signin);
        // The decor view's height is the dialog window's height, the bound every day cell and the
        // button must end within.
        int screen = signin.getWindow().getDecorView().getHeight();
        // Each of the seven day cells gets up to 10 seconds for its prize picture to load, then
        // must be measured and inside the window.
        for (int day : new int[]{R.id.signin_day_1, R.id.signin_day_2, R.id.signin_day_3, R.id.signin_day_4, R.id.signin_day_5, R.id.signin_day_6, R.id.signin_day_7}) {
            View cell = signin.findViewById(day);
            SimpleDraweeView picture = (SimpleDraweeView) cell.findViewById(R.id.sdv_prize);
            for (long end = System.currentTimeMillis() + 10000; !picture.getHierarchy().hasImage() && System.currentTimeMillis() < end; Thread.sleep(50)) {
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(picture.getHierarchy().hasImage());
            assertTrue(cell.getHeight() > 0 && cell.getBottom() <= screen);
        }
        assertTrue(button.getHeight() > 0 && button.getBottom() <= screen);

        button.performClick();
        // Waits until the sign-in dialog has closed, then reads the prize text from the latest
        // dialog, which must say +1Rose.
        for (long end = System.currentTimeMillis() + 10000; signin.isShowing() && System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("+1Rose", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_prize)).getText().toString());
    }

    @Test
    public void aLoginOfTheSameAccountOnAnotherPhoneSignsTheAppOutWithTheNoticeAndALoginAgainWorks() throws Exception {
        ActivityStack.activities.clear();
        String phone = "8613000002740";
        // The uid from signIn is expected both in the IM connect log line and after logging in
        // again.
        long uid = new StandInSession().signIn(phone).uid;
        Robolectric.buildActivity(MainActivity.class).setup();
        // the home screen connects IM as this user once its token comes
        for (long end = System.currentTimeMillis() + 10000; !ShadowLog.getLogsForTag("MainActivity").toString()
                .contains("connect success. userid = " + uid) && System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
        }

        new StandInSession().signIn(phone); // another phone
        shadowOf(Looper.getMainLooper()).idle();
        Intent signedOut;
        // Pops started intents until the LoginActivity one; entries before it are MainActivity's
        // own starts.
        while (!LoginActivity.class.getName().equals((signedOut = shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity()).getComponent().getClassName())) {
            // the home screen's own starts
        }
        // jump_tag 1 and uid 0 mark the sign-out, and the LoginActivity built from that intent
        // must show the other-device notice exactly once.
        assertEquals(1, signedOut.getIntExtra("jump_tag", 0));
        assertEquals(0, LoginManager.getUid());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, signedOut).setup().get();
        ArrayList<View> notice = new ArrayList<View>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(notice,
                login.getString(R.string.li_room_outherdevice_login), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, notice.size());

        // a login on this phone again opens the home screen
        HomeRequest request = new HomeRequest();
        // A new code is requested and read back from StandIns once recorded; this wait has no
        // looper idle, as it only polls StandIns.
        request.sendLoginCode(phone);
        for (long end = System.currentTimeMillis() + 10000; StandIns.codeSentTo(phone) == null && System.currentTimeMillis() < end; Thread.sleep(50)) {
        }
        request.loginByPhone(phone, StandIns.codeSentTo(phone));
        Intent home = null;
        // Polls up to 10 seconds for the screen the phone login starts from LoginActivity.
        for (long end = System.currentTimeMillis() + 10000; home == null && System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
            home = shadowOf(login).getNextStartedActivity();
        }
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // The new login is of the same account, so its uid equals the first one.
        assertEquals(uid, LoginManager.getUid());
    }
}
