/*
 * Robolectric tests of the personal page. Each test logs users in through a StandInSession, calls
 * LiveSdkManager.openPersonalPage on a caller activity, and builds PersonalMainActivity from the
 * intent Robolectric recorded there. The page gets its data asynchronously, so most tests poll
 * until the page shows what they expect: each pass idles the main looper and sleeps 50 ms, for up
 * to 10 s of real time. Three tests hand RequestDispatcher the EventBusHelper instance after the
 * session's own requests and before the page opens.
 */
package com.eldanex.live.sdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.eldanex.live.R;
import com.eldanex.live.manager.LoginManager;
import com.eldanex.live.model.UserInfo2;
import com.eldanex.live.request.RequestDispatcher;
import com.eldanex.live.request.StandInSession;
import com.eldanex.live.sdk.LiveSdkManager;
import com.eldanex.live.sdk.bean.ChatMsgBean;
import com.eldanex.live.sdk.bean.FollowBean;
import com.eldanex.live.sdk.request.RoomRequest;
import com.eldanex.live.sdk.event.EventBusHelper;
import com.eldanex.live.sdk.ui.im.ConversationActivity;
import com.eldanex.live.ui.home.MainActivity;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PersonalMainActivityTest {

    @Test
    public void anotherUsersPageShowsTheirProfile() throws Exception {
        StandInSession session = new StandInSession();
        UserInfo2 other = session.login("8613000000044");
        // The second login's uid is set as the SDK's own just below, so the page opens on a uid
        // other than the viewer's.
        long me = session.login("8613000000045").uid;
        RequestDispatcher.getInstance().setManager(EventBusHelper.getInstance());
        LiveSdkManager.getInstance().setUid(me);

        // As a post's author head opens it.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Robolectric does not launch the started activity. The intent is read back from the
        // caller's shadow and built with setup(), which runs the activity up to resumed.
        LiveSdkManager.openPersonalPage(caller, other.uid);
        PersonalMainActivity activity = Robolectric.buildActivity(PersonalMainActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();

        ArrayList<View> shown = new ArrayList<View>();
        // Each pass idles the main looper, then searches the whole window for the nickname. The
        // loop ends once a view is found, or after 10 000 ms, which is at most about 200 passes of
        // 50 ms.
        for (long end = System.currentTimeMillis() + 10000; shown.isEmpty() && System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
            activity.getWindow().getDecorView().findViewsWithText(shown, other.nickname, View.FIND_VIEWS_WITH_TEXT);
        }
        assertFalse(shown.isEmpty());
    }

    @Test
    public void aUsersPageListsWhomTheyFollow() throws Exception {
        StandInSession session = new StandInSession();
        UserInfo2 followed = session.login("8613000000046");
        UserInfo2 follower = session.login("8613000000047");
        // The follow is sent right after the follower's login, and session.next waits for its
        // FollowBean reply, so the relation exists before the page loads.
        RoomRequest.follow(followed.uid);
        session.next(FollowBean.class);
        // The followed user looks at the follower's page.
        StandInSession.keep(followed);
        RequestDispatcher.getInstance().setManager(EventBusHelper.getInstance());

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        LiveSdkManager.openPersonalPage(caller, follower.uid);
        PersonalMainActivity page = Robolectric.buildActivity(PersonalMainActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        // Polls until the wrapped adapter holds at least two items, the count the test waits for
        // before reading the list, or until 10 s pass.
        for (long end = System.currentTimeMillis() + 10000; page.wrapAdapter.getItemCount() < 2 && System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        RecyclerView list = page.pullToRefresh.getRefreshableView();
        // Scrolling to the last position makes that row a laid-out child, and findViewsWithText
        // only searches views attached under the list. The idle after the scroll lets it take
        // effect.
        list.scrollToPosition(page.wrapAdapter.getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        ArrayList<View> shown = new ArrayList<View>();
        list.findViewsWithText(shown, followed.nickname, View.FIND_VIEWS_WITH_TEXT);
        assertFalse(shown.isEmpty());
    }

    @Test
    public void theMessageButtonOfAnotherUsersPageOpensTheChatWithThem() throws Exception {
        StandInSession session = new StandInSession();
        UserInfo2 other = session.login("8613000000048");
        // signIn makes this second user the app's login; the first user is only the page's
        // subject.
        session.signIn("8613000000049");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LiveSdkManager.openPersonalPage(main, other.uid);
        PersonalMainActivity page = Robolectric.buildActivity(PersonalMainActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        page.findViewById(R.id.ll_chat).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The conversation start is read from main's shadow, the activity that opened the page. It
        // must name ConversationActivity and carry the other user's uid as a string extra.
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(ConversationActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(String.valueOf(other.uid), chat.getStringExtra("targetId"));
        // Clears the signed-in login so it does not carry into later tests.
        LoginManager.clearLogin();
    }

    @Test
    public void removingABlockedUserFromTheBlacklistOnTheirPageLeavesThemUnblocked() throws Exception {
        StandInSession session = new StandInSession();
        UserInfo2 other = session.login("8613000003401");
        // The second login's uid is set as the SDK's own, so the blacklist request below is made
        // for that user against the first.
        LiveSdkManager.getInstance().setUid(session.login("8613000003402").uid);
        new RoomRequest().setBlacklist(other.uid, true);
        // The ChatMsgBean reply to the block must report success before the page is opened.
        assertTrue(session.next(ChatMsgBean.class).isSuccess());
        RequestDispatcher.getInstance().setManager(EventBusHelper.getInstance());

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        LiveSdkManager.openPersonalPage(caller, other.uid);
        PersonalMainActivity page = Robolectric.buildActivity(PersonalMainActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        // Waits until the presenter has loaded the blocked state, so the menu click below acts on
        // a blocked user.
        for (long end = System.currentTimeMillis() + 10000; !page.presenter.isBlacklisted() && System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        page.findViewById(R.id.iv_right_menu).performClick();
        // The right menu opens a dialog whose tv_action item removes the block.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_action).performClick();
        // Polls the other way: until the presenter no longer reports the user as blacklisted, or
        // 10 s pass.
        for (long end = System.currentTimeMillis() + 10000; page.presenter.isBlacklisted() && System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(page.presenter.isBlacklisted());
        // No block confirmation follows the removal.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
