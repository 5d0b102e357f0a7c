/*
 * Checks the IM-backed message screens: ChatActivity lists the SYSTEM messages the user holds, and
 * the message tab's first row count clears when its chat closes and rises again on a new notice.
 * Messages are delivered through RongIMClient after connecting with an issued token, and the main
 * looper is idled so the screens pick them up. logOut clears the static login after each test.
 */
package com.eldanex.live.ui.message;

import com.eldanex.live.sdk.room.notification.MessageNotifier;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.eldanex.live.R;
import com.eldanex.live.lib.widget.app.ActivityStack;
import com.eldanex.live.manager.LoginManager;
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
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    @Test
    public void listsTheSecretaryMessagesOfTheUser() {
        // Connects as user 100 so the two messages below are delivered to this user.
        StandInSession.connectIm(RongIMClient.issueToken("100"));
        RongIMClient.deliverMessage("10015", "100", Conversation.ConversationType.SYSTEM, TextMessage.obtain("Welcome"));
        RongIMClient.deliverMessage("10015", "100", Conversation.ConversationType.SYSTEM, TextMessage.obtain("Your gift arrived"));
        shadowOf(Looper.getMainLooper()).idle();

        // the secretary's head comes with the secretary notice reply before the screen opens
        MessageNotifier.getInstance().setSecretaryHead("http://127.0.0.1/head.png");
        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler);
        // One row per delivered message; the empty view is made INVISIBLE rather than GONE.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.empty_view).getVisibility());
    }

    @After
    public void logOut() {
        LoginManager.clearLogin();
    }

    @Test
    public void theSecretarysCountOnTheMessageTabClearsWhenItsChatClosesAndRisesOnANewNotice() throws Exception {
        // signIn's uid doubles as the IM user id, so the home screen and the delivered messages
        // name the same user.
        String me = String.valueOf(new StandInSession().signIn("8613000002631").uid);
        StandInSession.connectIm(RongIMClient.issueToken(me));
        RongIMClient.deliverMessage("10015", me, Conversation.ConversationType.SYSTEM, TextMessage.obtain("Welcome"));
        // Clears ActivityStack so MainActivity starts on a fresh static stack.
        ActivityStack.activities.clear();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.rb_message).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView tab = null;
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            // Keeps the recycler of the last MessageFragment found; tab stays null if none is
            // attached.
            tab = fragment instanceof MessageFragment ? (RecyclerView) fragment.getView().findViewById(R.id.recycler_view) : tab;
        }
        assertEquals("1", secretaryCount(tab));

        // Row 0 is the one secretaryCount reads; its click starts ChatActivity from home.
        tab.getChildAt(0).performClick();
        ActivityController<ChatActivity> chat = Robolectric.buildActivity(ChatActivity.class,
                shadowOf(home).getNextStartedActivity()).setup();
        // Closing the chat through pause, stop and destroy, then idling, must drop row 0's count
        // to 0.
        chat.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0", secretaryCount(tab));

        TextMessage notice = TextMessage.obtain("Go live");
        // A notice with msg_type 2 in its extra must raise the count again to 1.
        notice.setExtra("{\"msg_type\":2}");
        RongIMClient.deliverMessage("10015", me, Conversation.ConversationType.SYSTEM, notice);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", secretaryCount(tab));
    }

    private static String secretaryCount(RecyclerView tab) {
        TextView count = (TextView) tab.getChildAt(0).findViewById(R.id.tv_message_list_no_read);
        // A hidden count reads as 0, so its stale text is never returned.
        return count.getVisibility() == View.VISIBLE ? count.getText().toString() : "0";
    }
}
