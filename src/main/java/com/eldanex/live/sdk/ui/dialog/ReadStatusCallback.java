/*
 * Callback for marking a received message as read in RoomChatDialog. It casts the result to
 * Boolean and passes it to onReadStatusSet, which, like onError, does nothing.
 */
package com.eldanex.live.sdk.ui.dialog;

import io.rong.imlib.RongIMClient;

class ReadStatusCallback extends RongIMClient.ResultCallback {
    final RoomChatDialog chatDialog;

    ReadStatusCallback(RoomChatDialog dialog) {
        chatDialog = dialog;
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
    }

    public void onReadStatusSet(Boolean success) {
    }

    @Override
    public void onSuccess(Object result) {
        onReadStatusSet((Boolean) result);
    }
}
