package com.eldanex.live.sdk.message;

/**
 * SwitchCallback
 * 消息开关回调.
 */
public interface SwitchCallback {
    void onFailure();

    /**
     * type is the message type given to the query or set call, not a user id.
     */
    void onNotificationStatus(boolean status, long type);

    void onError(long type);

    void onSwitchChanged(boolean status);

}
