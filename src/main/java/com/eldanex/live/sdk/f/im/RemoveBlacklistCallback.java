package com.eldanex.live.sdk.f.im;

import com.eldanex.live.sdk.message.BlacklistCallback;

import io.rong.imlib.RongIMClient;

/**
 * RemoveBlacklistCallback
 * 移除黑名单回调.
 */
class RemoveBlacklistCallback extends RongIMClient.OperationCallback {

    final MessageServiceImpl service;

    final BlacklistCallback callback;
    final long userId;

    RemoveBlacklistCallback(MessageServiceImpl service, BlacklistCallback callback, long userId) {
        this.service = service;
        this.callback = callback;
        this.userId = userId;
    }

    /**
     * No null check on callback: removeFromBlacklist creates this only with a non-null callback
     * and a positive uid.
     */
    @Override
    public void onSuccess() {
        callback.onBlacklistRemoved(userId);
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        callback.onBlacklistRemoveFailed(userId);
    }

}
