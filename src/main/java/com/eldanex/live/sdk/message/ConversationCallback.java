package com.eldanex.live.sdk.message;

/**
 * ConversationCallback
 * 会话及未读消息相关回调.
 */
public interface ConversationCallback {


    void onUnreadCount(int count, long userId);

    void onUnreadReset(long userId);


    void onNotificationStatus(boolean status, long userId);

    void onUnreadCleared(long userId);

    void onConversationNotFound(long userId);

    void onLatestSummary(String summary, long time, long userId);

    void onTotalUnreadFailure();

    /**
     * The summary is empty and sentTime is 0 when there is no private conversation.
     */
    void onLatestMessage(String summary, long sentTime);

    void onTotalUnread(int count);
}
