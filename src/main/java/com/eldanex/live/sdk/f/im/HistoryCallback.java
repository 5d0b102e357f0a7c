package com.eldanex.live.sdk.f.im;

import com.eldanex.live.sdk.message.MessageListCallback;
import com.eldanex.live.sdk.room.green.MSG;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * HistoryCallback
 * 历史信息处理.
 */
class HistoryCallback extends RongIMClient.ResultCallback {
    final MessageServiceImpl service;


    final MessageListCallback callback;
    final long userId;

    HistoryCallback(MessageServiceImpl service, MessageListCallback callback, long userId) {
        this.service = service;
        this.callback = callback;
        this.userId = userId;
    }

    @Override
    public void onSuccess(Object o) {
        List<Message> msgList = (List<Message>) o;
        handleHistory(msgList);
    }

    /**
     * Every message is expected to carry TextMessage content, and only its text is copied. A null
     * or empty result gives an empty list, not null.
     */
    public void handleHistory(List<Message> msgList) {
        List<MSG> mList = new ArrayList<>();

        if (msgList != null && !msgList.isEmpty()) {
            for (Message msg : msgList) {
                MSG rMsg = new MSG();
                rMsg.content = ((TextMessage) msg.getContent()).getContent();
                mList.add(rMsg);
            }
        }
        if (callback != null) {
            callback.onHistory(userId, mList);
        }
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        // Failure carries no user id, unlike onHistory.
        if (callback != null) {
            callback.onFailure();
        }
    }
}
