package com.eldanex.live.sdk.f.im;

import com.eldanex.live.sdk.message.ConversationCallback;

import io.rong.imlib.RongIMClient;

class BooleanResultCallback extends RongIMClient.ResultCallback {

    final MessageServiceImpl owner;
    final ConversationCallback listener;
    final long targetId;

    BooleanResultCallback(MessageServiceImpl owner,ConversationCallback listener, long targetId) {
        this.owner = owner;
        this.listener = listener;
        this.targetId = targetId;
    }

    @Override
    public void onSuccess(Object arg0) {
        dispatchResult((Boolean) arg0);
    }

    @Override
    public void onError(RongIMClient.ErrorCode arg0) {
        if(listener != null) {
            this.listener.onUnreadCleared(targetId);
        }
    }

    public void dispatchResult(Boolean arg0) {
        if(listener != null) {
            this.listener.onNotificationStatus(arg0,this.targetId);
        }
    }

}
