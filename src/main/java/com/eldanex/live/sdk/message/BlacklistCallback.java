package com.eldanex.live.sdk.message;

/**
 * BlacklistCallback
 * 黑名单(增加与删除)回调接口.
 */
public interface BlacklistCallback {

    /**
     * Each add or remove pair reports the outcome for the requested user id.
     */
    void onBlacklistAdded(long userId);

    void onBlacklistAddFailed(long userId);

    void onBlacklistRemoved(long userId);

    void onBlacklistRemoveFailed(long userId);
}
