package com.eldanex.live.sdk.f.im;

import com.eldanex.live.sdk.message.ConversationCallback;

import io.rong.imlib.RongIMClient;

class CountResultCallback extends RongIMClient.ResultCallback {

    final MessageServiceImpl owner;
    final ConversationCallback listener;

    CountResultCallback(MessageServiceImpl owner,ConversationCallback listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object arg0) {
        dispatchCount((Integer) arg0);
    }

    @Override
    public void onError(RongIMClient.ErrorCode arg0) {
        this.listener.onTotalUnreadFailure();
    }

    public void dispatchCount(Integer arg0) {
        if(listener != null) {
            this.listener.onTotalUnread(arg0);
        }
    }

}
