package com.eldanex.live.ui.message;

import com.eldanex.live.sdk.room.notification.MessageNotifier;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.eldanex.live.R;

import com.eldanex.live.request.StandInSession;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    @Test
    public void listsTheSecretaryMessagesOfTheUser() {
        StandInSession.connectIm(RongIMClient.issueToken("100"));
        RongIMClient.deliverMessage("10015", "100", Conversation.ConversationType.SYSTEM, TextMessage.obtain("Welcome"));
        RongIMClient.deliverMessage("10015", "100", Conversation.ConversationType.SYSTEM, TextMessage.obtain("Your gift arrived"));
        shadowOf(Looper.getMainLooper()).idle();

        // the secretary's head comes with the secretary notice reply before the screen opens
        MessageNotifier.getInstance().setSecretaryHead("http://127.0.0.1/head.png");
        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.empty_view).getVisibility());
    }
}
