/*
 * Callback for deleting a message in RoomChatDialog. It casts the result to Boolean and passes it
 * to onMessageDeleted, which, like onError, does nothing.
 */
package com.eldanex.live.sdk.ui.dialog;

import io.rong.imlib.RongIMClient;

class DeleteMessagesCallback extends RongIMClient.ResultCallback {
    final RoomChatDialog chatDialog;

    DeleteMessagesCallback(RoomChatDialog dialog) {
        chatDialog = dialog;
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
    }

    @Override
    public void onSuccess(Object result) {
        onMessageDeleted((Boolean) result);
    }

    public void onMessageDeleted(Boolean success) {
    }
}
