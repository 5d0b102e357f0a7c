/*
 * Appends one page of history messages from RongIMClient to RoomChatDialog's message list. Each
 * message is wrapped with the dialog's self and peer info. The list view is then refreshed and
 * scrolled to position 0.
 */
package com.eldanex.live.sdk.ui.dialog;

import com.eldanex.live.sdk.ui.im.MessageWrapper;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

import java.util.Iterator;
import java.util.List;

class HistoryMessagesCallback extends RongIMClient.ResultCallback {
    final RoomChatDialog chatDialog;

    HistoryMessagesCallback(RoomChatDialog dialog) {
        chatDialog = dialog;
    }

    public void onHistoryLoaded(List<Message> list) {
        // Pages are requested 20 at a time, so a shorter page means no older messages remain; for
        // example, 12 results turn off further loading.
        if (list.size() < 20) {
            chatDialog.messageListView.setHasMore(false);
        }
        Message message;
        MessageWrapper messageWrapper;
        // Each wrapper is added in the loop's update clause after it is filled, keeping the page's
        // order at the end of the list.
        for (Iterator<Message> iterator = list.iterator(); iterator.hasNext(); chatDialog.messages.add(messageWrapper)) {
            message = iterator.next();
            messageWrapper = new MessageWrapper();
            messageWrapper.message = message;
            messageWrapper.senderInfo = chatDialog.selfInfo;
            messageWrapper.targetInfo = chatDialog.peerInfo;
        }

        chatDialog.messageListView.refreshMessages();
        chatDialog.messageListView.scrollToPosition(0);
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
    }

    @Override
    public void onSuccess(Object obj) {
        onHistoryLoaded((List) obj);
    }
}
