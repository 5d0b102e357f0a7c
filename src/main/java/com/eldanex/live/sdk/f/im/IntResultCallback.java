package com.eldanex.live.sdk.f.im;

import com.eldanex.live.sdk.message.ConversationCallback;

import io.rong.imlib.RongIMClient;

class IntResultCallback extends RongIMClient.ResultCallback {

    final MessageServiceImpl owner;
    final ConversationCallback listener;
    final long targetId;

    IntResultCallback(MessageServiceImpl owner,ConversationCallback listener,long targetId) {
        this.owner = owner;
        this.listener = listener;
        this.targetId = targetId;
    }


    @Override
    public void onSuccess(Object arg0) {
        dispatchResult((Integer) arg0);
    }

    @Override
    public void onError(RongIMClient.ErrorCode arg0) {
        if(listener != null) {
            this.listener.onUnreadReset(targetId);
        }
    }

    public void dispatchResult(Integer arg0) {
        int count = arg0;
        if(listener != null) {
            this.listener.onUnreadCount(count,targetId);
        }
    }

}
