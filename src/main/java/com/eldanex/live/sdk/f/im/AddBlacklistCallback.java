package com.eldanex.live.sdk.f.im;

import com.eldanex.live.sdk.message.BlacklistCallback;

import io.rong.imlib.RongIMClient;

/**
 * AddBlacklistCallback
 * 添加至黑名单回调.
 */
class AddBlacklistCallback extends RongIMClient.OperationCallback {

    final MessageServiceImpl service;
    final BlacklistCallback callback;
    final long userId;

    AddBlacklistCallback(MessageServiceImpl service, BlacklistCallback callback, long userId) {
        this.service = service;
        this.callback = callback;
        this.userId = userId;
    }


    /**
     * No null check on callback: addToBlacklist creates this only with a non-null callback and a
     * positive uid.
     */
    @Override
    public void onSuccess() {
        callback.onBlacklistAdded(userId);
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        callback.onBlacklistAddFailed(userId);
    }
}
