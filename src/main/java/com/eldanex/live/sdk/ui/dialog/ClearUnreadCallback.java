/*
 * Callback for clearing a conversation's unread status in RoomChatDialog. It casts the result to
 * Boolean and passes it to onUnreadCleared, which, like onError, does nothing.
 */
package com.eldanex.live.sdk.ui.dialog;

import io.rong.imlib.RongIMClient;

class ClearUnreadCallback extends RongIMClient.ResultCallback {
    final RoomChatDialog chatDialog;

    ClearUnreadCallback(RoomChatDialog dialog) {
        chatDialog = dialog;
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
    }

    @Override
    public void onSuccess(Object result) {
        onUnreadCleared((Boolean) result);
    }

    public void onUnreadCleared(Boolean success) {
    }
}
