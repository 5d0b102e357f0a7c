package com.eldanex.live.sdk.message;

import com.eldanex.live.sdk.bean.UidHolder;
import com.eldanex.live.sdk.room.green.MSG;

import java.util.List;

/**
 * MessageListCallback
 * 获取消息列表以及会话列表.
 */
public interface MessageListCallback {

    /**
     * Receives null, not an empty list, when there are no conversations or the query fails.
     */
    void onConversations(List<UidHolder> uidHolders);

    void onHistory(long userId, List<MSG> msgList);

    void onFailure();

}
