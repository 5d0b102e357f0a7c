/*
 * Tracks one outgoing message from RoomChatDialog. When the client attaches it locally, the
 * message is added at the top of the list and a PingEvent is posted. On success or error the
 * matching row is replaced by message id, and an error also posts a PingEvent.
 */
package com.eldanex.live.sdk.ui.dialog;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

class SendMessageCallback implements IRongCallback.ISendMessageCallback {
    final RoomChatDialog chatDialog;

    SendMessageCallback(RoomChatDialog dialog) {
        chatDialog = dialog;
    }

    @Override
    public void onAttached(Message message) {
        chatDialog.addMessage(message);
        com.eldanex.live.lib.event.EventBusHelper.getInstance().post(new com.eldanex.live.sdk.event.IntEvents.PingEvent());
    }

    @Override
    public void onError(Message message, RongIMClient.ErrorCode errorCode) {
        chatDialog.updateMessage(message);
        com.eldanex.live.lib.event.EventBusHelper.getInstance().post(new com.eldanex.live.sdk.event.IntEvents.PingEvent());
    }

    @Override
    public void onSuccess(Message message) {
        chatDialog.updateMessage(message);
    }
}
