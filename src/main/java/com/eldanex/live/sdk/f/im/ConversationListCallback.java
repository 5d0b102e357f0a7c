package com.eldanex.live.sdk.f.im;

import com.eldanex.live.sdk.bean.UidHolder;
import com.eldanex.live.sdk.message.MessageListCallback;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

/**
 * ConversationListCallback
 * 会话列表回调处理.
 */

class ConversationListCallback extends RongIMClient.ResultCallback {


    final MessageServiceImpl service;

    final MessageListCallback callback;

    ConversationListCallback(MessageServiceImpl service, MessageListCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object o) {
        List<Conversation> list = (List<Conversation>) o;
        handleConversations(list);
    }

    /**
     * An empty or null list, and an SDK error, all deliver null rather than an empty list.
     */
    public void handleConversations(List<Conversation> list) {
        if (list != null && list.size() != 0) {
            List<UidHolder> uidList = new ArrayList<>();
            for (Conversation conversation : list) {
                UidHolder uidHolder = new UidHolder();
                // Target ids must be decimal numbers. The SDK list order is kept.
                long uid = Long.valueOf(conversation.getTargetId());
                uidHolder.uid = uid;
                uidList.add(uidHolder);

            }
            if (callback != null) {
                callback.onConversations(uidList);
            }
        } else {
            if (callback != null) {
                callback.onConversations(null);
            }
        }

    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        if (callback != null) {
            callback.onConversations(null);
        }
    }
}
