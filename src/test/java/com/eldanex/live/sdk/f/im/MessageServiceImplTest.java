package com.eldanex.live.sdk.f.im;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.eldanex.live.sdk.bean.UidHolder;
import com.eldanex.live.sdk.message.ConversationCallback;
import com.eldanex.live.sdk.message.MessageListCallback;
import com.eldanex.live.sdk.room.green.MSG;

import com.eldanex.live.request.StandInSession;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MessageServiceImplTest {

    /**
     * The extra is a JSON object with a nickname field, and the summary takes its name from there.
     * The nickname is pasted in unescaped, so it must contain no quotes.
     */
    private static void receive(String from, String to, String nickname, String text) {
        TextMessage message = TextMessage.obtain(text);
        message.setExtra("{\"nickname\":\"" + nickname + "\"}");
        RongIMClient.deliverMessage(from, to, Conversation.ConversationType.PRIVATE, message);
    }

    @Test
    public void receivedMessagesCountAsUnreadAndPutTheirConversationFirst() {
        StandInSession.connectIm(RongIMClient.issueToken("100"));
        receive("200", "100", "Ann", "hi");
        receive("300", "100", "Bob", "hello");
        MessageServiceImpl service = new MessageServiceImpl();
        Recorder recorder = new Recorder();
        service.getConversations(recorder);
        shadowOf(Looper.getMainLooper()).idle();
        // 300 wrote last, so its conversation is listed first.
        assertEquals(300L, recorder.uids.get(0).longValue());

        // Ann writes again. 200's conversation moves ahead of 300's, and 200 now has two unread
        // messages.
        receive("200", "100", "Ann", "again");
        service.getPrivateUnreadCount(recorder);
        service.getConversations(recorder);
        service.getLatestPrivateMessage(recorder);
        shadowOf(Looper.getMainLooper()).idle();

        // The unread counts add up to 3: two from 200 and one from 300. All were received and none
        // were read.
        assertEquals(3, recorder.totalUnread);
        assertEquals(200L, recorder.uids.get(0).longValue());
        assertEquals(300L, recorder.uids.get(1).longValue());
        // The summary is the newest message's sender nickname, a colon, and its text.
        assertEquals("Ann:again", recorder.latestSummary);
    }

    /**
     * Keeps only the total unread count, the conversation uids in order and the latest summary;
     * the other callbacks do nothing. totalUnread starts at -1, so a missing callback fails the
     * count check.
     */
    private static class Recorder implements ConversationCallback, MessageListCallback {
        int totalUnread = -1;
        List<Long> uids;
        String latestSummary;

        @Override
        public void onTotalUnread(int count) {
            totalUnread = count;
        }

        @Override
        public void onConversations(List<UidHolder> uidHolders) {
            // Each call replaces the list, so after the second getConversations it holds the newer
            // order.
            uids = new ArrayList<>();
            for (UidHolder holder : uidHolders) {
                uids.add(holder.uid);
            }
        }

        @Override
        public void onLatestMessage(String summary, long sentTime) {
            latestSummary = summary;
        }

        @Override
        public void onUnreadCount(int count, long userId) {
        }

        @Override
        public void onUnreadReset(long userId) {
        }

        @Override
        public void onNotificationStatus(boolean status, long userId) {
        }

        @Override
        public void onUnreadCleared(long userId) {
        }

        @Override
        public void onConversationNotFound(long userId) {
        }

        @Override
        public void onLatestSummary(String summary, long time, long userId) {
        }

        @Override
        public void onTotalUnreadFailure() {
        }

        @Override
        public void onHistory(long userId, List<MSG> msgList) {
        }

        @Override
        public void onFailure() {
        }
    }
}
