/*
 * Receives the outcome of a Rong IM message deletion started by IMMessageListView; a success value
 * is cast to Boolean and passed to handleResult.
 */
package com.eldanex.live.sdk.ui.im;

import io.rong.imlib.RongIMClient;

class MessageDeleteCallback extends RongIMClient.ResultCallback {
    final IMMessageListView listView;

    MessageDeleteCallback(IMMessageListView imMessageListView) {
        this.listView = imMessageListView;
    }

    public void handleResult(Boolean result) {

    }

    @Override
    public void onSuccess(Object object) {
        handleResult((Boolean) object);
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {

    }
}
