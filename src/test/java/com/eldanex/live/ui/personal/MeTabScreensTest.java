/*
 * Drives, under Robolectric, the screens that the Me tab's rows open: the posts list, the name
 * edit, a bean withdrawal, scrolling to My Treasure, and the debug screen under settings. Each
 * test seeds data through a StandInSession. openMeTab then signs in, shows the tab and waits for
 * its user-info answers, and it sets the main field that tap reads, so it must run before any tap.
 * Answers arrive asynchronously, so waitFor, shows and nextStarted idle the main looper in 50 ms
 * steps for up to 10 seconds. logOut clears the static login after each test.
 */
package com.eldanex.live.ui.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.eldanex.live.R;
import com.eldanex.live.lib.util.ErrorMessages;
import com.eldanex.live.manager.LoginManager;
import com.eldanex.live.model.LoginInfo;
import com.eldanex.live.model.ResultResponse;
import com.eldanex.live.model.TopUsersResponse;
import com.eldanex.live.model.UserInfo2;
import com.eldanex.live.request.HomeRequest;
import com.eldanex.live.request.StandInSession;
import com.eldanex.live.sdk.LiveSdkManager;
import com.eldanex.live.sdk.bean.TopicPublishBean;
import com.eldanex.live.sdk.event.EventBusHelper;
import com.eldanex.live.sdk.service.LogcatService;
import com.eldanex.live.sdk.request.CircleApi;
import com.eldanex.live.ui.DebugActivity;
import com.eldanex.live.ui.home.MainActivity;
import com.eldanex.live.ui.home.MyLostArkActivity;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The screens the Me tab's rows open. */
@RunWith(RobolectricTestRunner.class)
public class MeTabScreensTest {
    /**
     * Set by openMeTab and read by tap and the scrolling test; it is null until openMeTab runs.
     */
    private MainActivity main;

    @After
    public void logOut() {
        // The login and web token are static, so clearing them keeps one test's sign-in out of the
        // next.
        LoginManager.clearLogin();
        LiveSdkManager.getInstance().setWebToken("");
    }

    /** Signs in as the login screen does and shows the Me tab of the home screen. */
    private void openMeTab(StandInSession session, String phone) throws Exception {
        session.signIn(phone);
        UserInfoAnswers answers = new UserInfoAnswers();
        // Registered before MainActivity is built so that no answer posted during its setup goes
        // uncounted.
        EventBusHelper.getInstance().register(answers);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_me).performClick();
        // the home screen and its Me tab ask for the user's info four times as they open; the tab
        // copies each answer's name into the login, so all land before a screen it opens edits it
        waitFor(() -> answers.count.get() >= 4);
        // Unregistered so the counter stops taking answers once the wait is over.
        EventBusHelper.getInstance().unregister(answers);
    }

    /** Counts the user-info answers as the Me tab takes them. */
    public static class UserInfoAnswers {
        /**
         * Each LoginInfo delivered adds one; openMeTab waits until it reaches 4.
         */
        final AtomicInteger count = new AtomicInteger();

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onAnswer(LoginInfo info) {
            count.incrementAndGet();
        }
    }

    /** Opens the screen a Me tab view starts. */
    private <T extends Activity> T tap(int id, Class<T> screen) {
        // Fails if the click starts a different screen; otherwise it builds the screen from that
        // same intent so the screen sees its extras.
        main.findViewById(id).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /**
     * Returns true as soon as any view under root shows text. findViewsWithText matches
     * case-insensitive substrings, so "200" would also match "1200". It gives up and returns false
     * after 10 seconds.
     */
    private static boolean shows(View root, String text) throws InterruptedException {
        ArrayList<View> shown = new ArrayList<View>();
        for (long end = System.currentTimeMillis() + 10000; shown.isEmpty() && System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
            root.findViewsWithText(shown, text, View.FIND_VIEWS_WITH_TEXT);
        }
        return !shown.isEmpty();
    }

    /** Idles the main looper until the condition holds (the stand-in's answer came). */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // The condition is checked before each idle, so one already true returns at once; on
        // timeout the method returns quietly and the caller's assertion fails instead.
        for (long end = System.currentTimeMillis() + 10000; !condition.call() && System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The next screen the activity starts, once the answer that starts it came. */
    private static Intent nextStarted(final Activity activity) throws Exception {
        // peek leaves the intent in place, and get then consumes it, so a later call sees the next
        // start.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void myPostsListTheUsersPosts() throws Exception {
        StandInSession session = new StandInSession();
        session.login("8613000002701");
        // The post is both published and kept, so it should appear on the own-posts page and on
        // the collection page.
        CircleApi.getInstance().publishPost("Harbour", "boats at dawn", "", 0, "[]", "", 0, 0, 1, "Music",
                new TopicPublishBean());
        long postId = session.next(TopicPublishBean.class).publishBean.content.postId;
        new HomeRequest().keepPost(postId, true);
        session.next(ResultResponse.class);
        // Signs in with the same phone that published, so the post counts as the user's own.
        openMeTab(session, "8613000002701");

        PersonalTopicActivity topics = tap(R.id.layout_my_topic, PersonalTopicActivity.class);

        // the post is among the user's own and, kept, in the collection
        ViewGroup pages = (ViewGroup) topics.findViewById(R.id.vp_personal_topic);
        // Counts the pages of either view type; expecting 2 means both pages exist and each showed
        // the post text.
        int checked = 0;
        for (int i = 0; i < pages.getChildCount(); i++) {
            if (pages.getChildAt(i) instanceof MyTopicView || pages.getChildAt(i) instanceof MyCollectionTopicView) {
                assertTrue(shows(pages.getChildAt(i), "boats at dawn"));
                checked++;
            }
        }
        assertEquals(2, checked);
    }

    @Test
    public void theNameEditRefusesABlankNameAndSavesAnother() throws Exception {
        openMeTab(new StandInSession(), "8613000002702");

        PersonalInfoEditActivity edit = tap(R.id.tv_personal_main_user_name, PersonalInfoEditActivity.class);
        EditText name = (EditText) edit.findViewById(R.id.et_personal_info_edit);
        // A single space counts as blank, so the first save must only show the empty-nickname
        // toast.
        name.setText(" ");
        edit.findViewById(R.id.tv_save).performClick();
        assertEquals(edit.getString(R.string.li_app_nickname_is_empty), ShadowToast.getTextOfLatestToast());

        name.setText("Nova");
        edit.findViewById(R.id.tv_save).performClick();
        // The success toast comes only after the save's answer; the two toasts are the empty-name
        // one and this one.
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals(edit.getString(R.string.li_app_modify_user_head_success), ShadowToast.getTextOfLatestToast());
        assertEquals("Nova", LoginManager.getName());
    }

    @Test
    public void aWithdrawalOfTheBeansIsRecordedAndOneOverThemRefused() throws Exception {
        StandInSession session = new StandInSession();
        // The later login becomes the current user, so the second phone sends the gift to the
        // first.
        UserInfo2 receiver = session.login("8613000002703");
        session.login("8613000002704");
        // the second user gives the first two rockets (200 beans)
        new HomeRequest().presentGift(receiver.uid, "3", 2, 0, 0, 0);
        // Takes the gift's answer before openMeTab signs in as the receiver.
        session.next(TopUsersResponse.class);
        openMeTab(session, "8613000002703");

        PersonalDiamondActivity diamonds = tap(R.id.layout_withdraw, PersonalDiamondActivity.class);
        // Searches the whole window, because the balance text is not under the button.
        assertTrue(shows(diamonds.findViewById(R.id.btn_withdraw_apply).getRootView(), "200"));
        diamonds.findViewById(R.id.btn_withdraw_apply).performClick();
        ActivityController<PersonalWithdrawConfirmActivity> confirming = Robolectric.buildActivity(
                PersonalWithdrawConfirmActivity.class, nextStarted(diamonds)).setup();
        PersonalWithdrawConfirmActivity confirm = confirming.get();
        // The 200 beans must show as "2.0" followed by the currency string.
        assertEquals("2.0" + confirm.getString(R.string.li_room_judou_yuan),
                ((TextView) confirm.findViewById(R.id.tv_withdraw_rmb_amt)).getText().toString());
        confirm.findViewById(R.id.btn_withdraw_confirm).performClick();
        assertEquals(PersonalWithdrawSuccessActivity.class.getName(), nextStarted(confirm).getComponent().getClassName());
        // the confirm screen finished itself; back on the withdraw screen
        confirming.pause().stop().destroy();

        // nothing is left, so another withdrawal is refused
        final int toasts = ShadowToast.shownToastCount();
        diamonds.findViewById(R.id.btn_withdraw_apply).performClick();
        // Waits for a toast beyond the count taken before the click, so an earlier toast is not
        // mistaken for the refusal.
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals(ErrorMessages.getMessage(200200), ShadowToast.getTextOfLatestToast());
        // A refused withdrawal starts no screen.
        assertEquals(null, shadowOf(diamonds).getNextStartedActivity());

        diamonds.findViewById(R.id.tv_withdraw).performClick();
        PersonalWithdrawRecordActivity record = Robolectric.buildActivity(PersonalWithdrawRecordActivity.class,
                shadowOf(diamonds).getNextStartedActivity()).setup().get();
        // The record must show the withdrawn amount as "2" with the currency string, and the list
        // must hold exactly one entry.
        assertTrue(shows(record.getWindow().getDecorView(), "2" + record.getString(R.string.li_room_judou_yuan)));
        RecyclerView list = ((PullToRefreshRecyclerView) record.findViewById(R.id.pull_refresh_view)).getRefreshableView();
        assertEquals(1, list.getAdapter().getItemCount());
    }

    /** A finger put on the screen at (x, ys[0]), moved through the other heights and lifted. */
    private static void touch(View screen, float x, float... ys) {
        // Every event shares down time t and is stamped 100 ms after the previous one. For ys of
        // length n it sends n+1 events: with ys = (a, b, c) that is DOWN a, MOVE b, MOVE c, UP c,
        // and a single y gives DOWN then UP in place, which is a tap.
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= ys.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == ys.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // The UP event's index equals ys.length, so Math.min clamps it to the last height.
            MotionEvent e = MotionEvent.obtain(t, t + i * 100, action, x, ys[Math.min(i, ys.length - 1)], 0);
            screen.dispatchTouchEvent(e);
            // Returns the event to the MotionEvent pool once the view has handled it.
            e.recycle();
        }
        // Idles a simulated second so the scroll, and any click handling the looper runs later,
        // finish before anything is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the rows' text takes its real height
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void onAPhoneScreenMyTreasureIsReachedByScrollingAndOpensItsScreen() throws Exception {
        openMeTab(new StandInSession(), "8613000002712");
        View screen = main.getWindow().getDecorView();
        View treasure = main.findViewById(R.id.layout_lost_ark);

        // the rows dragged up bring the last one whole above the bottom bar; a tap on it opens its screen
        touch(screen, screen.getWidth() / 2, screen.getHeight() * 3 / 4, screen.getHeight() / 2, screen.getHeight() / 4);
        Rect shown = new Rect();
        // getGlobalVisibleRect returns false when no part of the row is on screen.
        assertTrue(treasure.getGlobalVisibleRect(shown));
        // A visible height equal to the full height means no part is cut off by the bottom bar.
        assertTrue(treasure.getHeight() > 0 && shown.height() == treasure.getHeight());
        touch(screen, shown.centerX(), shown.centerY());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MyLostArkActivity.class.getName(), next.getComponent().getClassName());
        // Setting up the opened screen checks that it starts from the intent it was given.
        Robolectric.buildActivity(MyLostArkActivity.class, next).setup();
    }

    @Test
    public void theSettingsDebugRowOpensTheDebugScreen() throws Exception {
        openMeTab(new StandInSession(), "8613000002705");
        SettingActivity settings = tap(R.id.layout_setting, SettingActivity.class);

        settings.findViewById(R.id.layout_setting_debug).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(DebugActivity.class.getName(), next.getComponent().getClassName());
        DebugActivity debug = Robolectric.buildActivity(DebugActivity.class, next).setup().get();

        assertEquals("1.0-1", ((TextView) debug.findViewById(R.id.version_number)).getText().toString());
        // The debug screen must show the web token of the current login.
        assertEquals(LoginManager.getLoginInfo().webToken, ((TextView) debug.findViewById(R.id.web_token)).getText().toString());
        // its logcat switch starts the logcat service when turned on and stops it when turned off
        Switch logcat = (Switch) debug.findViewById(R.id.li_switch);
        // Clears the services started earlier so the next started service is the one the switch
        // starts.
        shadowOf(debug.getApplication()).clearStartedServices();
        logcat.setChecked(true);
        assertEquals(LogcatService.class.getName(),
                shadowOf(debug.getApplication()).getNextStartedService().getComponent().getClassName());
        logcat.setChecked(false);
        assertEquals(LogcatService.class.getName(),
                shadowOf(debug.getApplication()).getNextStoppedService().getComponent().getClassName());
        // its room server switch, turned on, is still on when the screen is opened again
        ((ToggleButton) debug.findViewById(R.id.enable)).setChecked(true);
        // A new instance built from the same intent must read the switch from stored state, since
        // the first instance's views are not reused.
        DebugActivity again = Robolectric.buildActivity(DebugActivity.class, next).setup().get();
        assertTrue(((ToggleButton) again.findViewById(R.id.enable)).isChecked());
    }
}
