package com.eldanex.live.sdk.message;

import android.content.Context;

/**
 * MessageService
 * 消息模块接口.
 */
public interface MessageService {

    /**
     * Registers push channels and sets up the IM client. The client itself is initialised only in
     * the main and push processes.
     */
    void init(Context context);

    /**
     * set notification status for the given message type.
     */
    void setNotificationStatus(boolean status, long uid, long type, SwitchCallback callback);

    /**
     * get notification status for the given message type.
     */
    void getNotificationStatus(long uid, long type, final SwitchCallback callback);

    /**
     * true clears quiet hours so messages notify. false sets all-day quiet hours. On success the
     * status is saved as the message switch.
     */
    void setQuietHours(final boolean status, long uid, final SwitchCallback callback);

    /**
     * Reads the locally saved switch, defaulting to true. No remote call is made.
     */
    boolean isMsgSwitchEnabled(long uid);

    /**
     * get quiet hours settings from remote.
     */
    void getQuietHours(long uid, final SwitchCallback callback) ;

    /**
     * These switch getters read values saved by notification status calls and default to true.
     */
    boolean isFeaturedMsgSwitchOn(long uid);

    boolean isPraiseMsgSwitchOn(long uid);

    boolean isReplyRewardMsgSwitchOn(long uid);

    /**
     * 获取指定对象的未读消息数量.
     *
     * @param uid
     * @param callback
     */
    void getUnreadCount(long uid, ConversationCallback callback);

    /**
     * 获取所有私信的未读数量.
     *
     * @param callback
     */
    void getPrivateUnreadCount(ConversationCallback callback);

    /**
     * 清空未读消息状态.
     *
     * @param userId
     */
    void clearUnreadStatus(long userId, ConversationCallback callback);

    /**
     * 获取指定对象的会话.
     *
     * @param uid
     * @param callback
     */
    void getConversation(long uid, ConversationCallback callback);

    /**
     * 获取私信最新的一条消息.
     * @param callback
     */
    void getLatestPrivateMessage(ConversationCallback callback);

    /**
     * 获取历史消息列表.
     *
     * @param uid
     */
    void getHistoryMessages(long uid, int oldestMessageId, int count, MessageListCallback callback);

    /**
     * 获取会话列表.
     */
    void getConversations(MessageListCallback callback);

    /**
     * 把用户放入黑名单.
     * @param uid
     * @param callback
     */
    void addToBlacklist(long uid, BlacklistCallback callback);

    /**
     * 从黑名单列表中移除指定用户.
     * @param uid
     * @param callback
     */
    void removeFromBlacklist(long uid, BlacklistCallback callback);

}
