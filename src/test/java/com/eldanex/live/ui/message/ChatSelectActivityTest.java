/*
 * Checks the private-chat path from the home screen's message tab: the tab shows unread counts
 * from the IM client, its private row opens ChatSelectActivity, which lists the peer's thread, and
 * tapping that thread opens ConversationActivity for the peer. Messages are delivered before
 * MainActivity is built, and logOut resets login and web token afterwards.
 */
package com.eldanex.live.ui.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.eldanex.live.R;
import com.eldanex.live.lib.widget.app.ActivityStack;
import com.eldanex.live.manager.LoginManager;
import com.eldanex.live.sdk.LiveSdkManager;
import com.eldanex.live.sdk.ui.im.ConversationActivity;
import com.eldanex.live.ui.home.MainActivity;

import com.eldanex.live.request.StandInSession;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChatSelectActivityTest {

    @After
    public void logOut() {
        LoginManager.clearLogin();
        LiveSdkManager.getInstance().setWebToken("");
    }

    @Test
    public void theMessageTabOpensThePrivateThreadsAndARowOpensThatConversation() throws Exception {
        // signed in, so the home screen connects the IM client as this user too
        String me = String.valueOf(new StandInSession().signIn("8613000002621").uid);
        // Connects the IM client as the signed-in user, so deliveries below reach this user.
        StandInSession.connectIm(RongIMClient.issueToken(me));
        // a peer's message carries the peer's profile as its extra, as ConversationActivity sends it
        TextMessage text = TextMessage.obtain("Are you live tonight?");
        text.setExtra("{\"id\":201,\"nickname\":\"Mia\",\"headImgSmall\":\"\",\"gender\":1,\"level\":3}");
        // A PRIVATE message from 201, the peer whose thread is opened later.
        RongIMClient.deliverMessage("201", me, Conversation.ConversationType.PRIVATE, text);
        RongIMClient.deliverMessage("10015", me, Conversation.ConversationType.SYSTEM, TextMessage.obtain("Welcome"));
        RongIMClient.deliverMessage("10015", me, Conversation.ConversationType.SYSTEM, TextMessage.obtain("Go live"));
        shadowOf(Looper.getMainLooper()).idle();

        // the private-chat item of the home screen's message tab
        ActivityStack.activities.clear();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.rb_message).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The pager counts from zero, so the message tab is its fourth page.
        assertEquals(3, ((ViewPager) home.findViewById(R.id.main_fragment)).getCurrentItem());
        RecyclerView tab = null;
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MessageFragment) {
                tab = (RecyclerView) fragment.getView().findViewById(R.id.recycler_view);
            }
        }
        assertEquals(4, tab.getAdapter().getItemCount());
        // the unread counts the IM client holds: the secretary's two notices, the one private line
        assertEquals("2", unread(tab, 0));
        assertEquals("1", unread(tab, 1));
        // The third row has no unread count, so its number stays INVISIBLE.
        assertEquals(View.INVISIBLE, tab.getChildAt(2).findViewById(R.id.tv_message_list_no_read).getVisibility());
        // Row 1 holds the private count and opens ChatSelectActivity from home.
        tab.getChildAt(1).performClick();
        ChatSelectActivity select = Robolectric.buildActivity(ChatSelectActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // With a thread listed, the empty view is GONE.
        assertEquals(View.GONE, select.findViewById(R.id.ui_chat_list_empty).getVisibility());
        View row = ((RecyclerView) select.findViewById(R.id.ui_chat_list)).getChildAt(0);
        assertEquals("Mia", ((TextView) row.findViewById(R.id.user_name)).getText().toString());
        assertEquals("Are you live tonight?", ((TextView) row.findViewById(R.id.content)).getText().toString());
        // The row's badge repeats the one unread private line.
        assertEquals("1", ((TextView) row.findViewById(R.id.badge)).getText().toString());

        row.findViewById(R.id.root).performClick();
        Intent conversation = shadowOf(select).getNextStartedActivity();
        assertEquals(ConversationActivity.class.getName(), conversation.getComponent().getClassName());
        // The conversation is opened with the peer's id, 201, as targetId.
        assertEquals("201", conversation.getStringExtra("targetId"));
    }

    private static String unread(RecyclerView tab, int row) {
        TextView count = (TextView) tab.getChildAt(row).findViewById(R.id.tv_message_list_no_read);
        // Asserts visibility first, so a hidden count fails instead of returning its stale text.
        assertEquals(View.VISIBLE, count.getVisibility());
        return count.getText().toString();
    }
}
