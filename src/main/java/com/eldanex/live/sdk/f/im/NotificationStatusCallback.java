package com.eldanex.live.sdk.f.im;

import com.eldanex.live.sdk.message.SwitchCallback;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

/**
 * NotificationStatusCallback
 * 消息状态回调.
 */
class NotificationStatusCallback extends RongIMClient.ResultCallback {

    final MessageServiceImpl service;
    final long msgType;
    final long uid;
    final SwitchCallback callback;

    NotificationStatusCallback(MessageServiceImpl service, long msgType, long uid, SwitchCallback callback) {
        this.service = service;
        this.msgType = msgType;
        this.uid = uid;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object o) {
        // Expects the SDK result to be a ConversationNotificationStatus.
        Conversation.ConversationNotificationStatus status = (Conversation.ConversationNotificationStatus) o;
        handleStatus(status);
    }

    /**
     * result is true only for NOTIFY. Types 10014, 10013 and 10016 update the praise, reply reward
     * and featured switches. Other types are reported without saving.
     */
    public void handleStatus(Conversation.ConversationNotificationStatus status) {
        boolean result = status == Conversation.ConversationNotificationStatus.NOTIFY;
        switch ((int) msgType) {
            case 10014:
                service.savePraiseMsgSwitch(result, uid);
                break;

            case 10013:
                service.saveReplyRewardMsgSwitch(result, uid);
                break;
            case 10016:
                service.saveFeaturedMsgSwitch(result, uid);
                break;
        }
        if (callback != null) {
            callback.onNotificationStatus(result, msgType);
        }
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        if (callback != null) {
            callback.onError(msgType);
        }
    }
}
