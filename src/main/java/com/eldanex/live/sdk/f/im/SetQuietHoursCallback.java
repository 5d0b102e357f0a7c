package com.eldanex.live.sdk.f.im;

import com.eldanex.live.lib.util.PreferenceUtils;
import com.eldanex.live.sdk.LiveSdkManager;
import com.eldanex.live.sdk.upload.RoomLog;
import com.eldanex.live.sdk.message.SwitchCallback;

import io.rong.imlib.RongIMClient;

/**
 * SetQuietHoursCallback
 * 设置全天免打扰时段回调, 成功后保存消息开关状态.
 */
class SetQuietHoursCallback extends RongIMClient.OperationCallback {
    final MessageServiceImpl service;
    final long userId;
    final boolean status;
    final SwitchCallback callback;

    SetQuietHoursCallback(MessageServiceImpl service, long userId, boolean status, SwitchCallback callback) {
        this.service = service;
        this.userId = userId;
        this.status = status;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        // Uses the same key as isMsgSwitchEnabled. setQuietHours creates this callback only for
        // status false, so false is what gets stored.
        PreferenceUtils.putBoolean(LiveSdkManager.getInstance().getApplication(), "jufan",
                "msg_switch" + userId, status);

        if (callback != null) {
            callback.onSwitchChanged(status);
        }
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        // The error code is logged, then onFailure is called. The saved switch is left unchanged.
        RoomLog.logMessage("MessageServiceImpl", "onError(),errorCode:" + errorCode);
        if (callback != null) {
            callback.onFailure();
        }
    }
}
