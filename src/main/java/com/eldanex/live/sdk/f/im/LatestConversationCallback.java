package com.eldanex.live.sdk.f.im;

import android.text.TextUtils;

import com.eldanex.live.sdk.bean.SecretaryNoticeBean;
import com.eldanex.live.sdk.message.ConversationCallback;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

class LatestConversationCallback extends RongIMClient.ResultCallback {

    final MessageServiceImpl owner;
    final ConversationCallback listener;
    final long targetId;

    LatestConversationCallback(MessageServiceImpl owner,ConversationCallback listener, long targetId) {
        this.owner = owner;
        this.listener = listener;
        this.targetId = targetId;
    }

    @Override
    public void onError(RongIMClient.ErrorCode arg0) {
        listener.onConversationNotFound(targetId);
    }

    @Override
    public void onSuccess(Object arg0) {
        dispatchConversation((Conversation) arg0);
    }

    public void dispatchConversation(Conversation arg0) {

        String summary = "";
        long lastTime = 0;
        if(arg0 != null) {
            MessageContent content =  arg0.getLatestMessage();
            if(content instanceof TextMessage) {
                TextMessage aa = ( TextMessage)content;

                if(!TextUtils.isEmpty(aa.getExtra())) {
                    SecretaryNoticeBean bean = new SecretaryNoticeBean(aa.getExtra());
                    summary = bean.subTitle;
                    lastTime = bean.createTime;
                }
            }

        }
        listener.onLatestSummary(summary,lastTime,targetId);
    }

}
