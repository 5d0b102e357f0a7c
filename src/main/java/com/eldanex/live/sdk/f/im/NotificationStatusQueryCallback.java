package com.eldanex.live.sdk.f.im;

import com.eldanex.live.sdk.message.SwitchCallback;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

/**
 * NotificationStatusQueryCallback
 * 提醒状态查询回调.
 */
class NotificationStatusQueryCallback extends RongIMClient.ResultCallback {


    final MessageServiceImpl service;
    final SwitchCallback callback;
    final long msgType;
    final long userId;

    NotificationStatusQueryCallback(MessageServiceImpl service, SwitchCallback callback, long msgType, long userId) {
        this.service = service;
        this.callback = callback;
        this.msgType = msgType;
        this.userId = userId;
    }

    @Override
    public void onSuccess(Object o) {
        Conversation.ConversationNotificationStatus status = (Conversation.ConversationNotificationStatus) o;
        handleStatus(status);
    }

    /**
     * Only DO_NOT_DISTURB writes local preferences, storing false. Any other status is reported as
     * true and leaves saved switches as they were.
     */
    public void handleStatus(Conversation.ConversationNotificationStatus status) {
        if (status == Conversation.ConversationNotificationStatus.DO_NOT_DISTURB) {
            // Local switches are saved only when a callback is given. With a null callback, the
            // query changes nothing.
            if (callback != null) {
                // Same type mapping as NotificationStatusCallback: 10016 featured, 10014 praise,
                // 10013 reply reward.
                switch ((int) msgType) {
                    case 10016:
                        service.saveFeaturedMsgSwitch(false, userId);
                        break;
                    case 10014:
                        service.savePraiseMsgSwitch(false, userId);
                        break;
                    case 10013:
                        service.saveReplyRewardMsgSwitch(false, userId);
                        break;
                }

                callback.onNotificationStatus(false, msgType);
            }
        } else {
            if (callback != null) {
                callback.onNotificationStatus(true, msgType);
            }
        }
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        if (callback != null) {
            callback.onError(msgType);
        }
    }
}
