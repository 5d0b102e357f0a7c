package com.eldanex.live.sdk.f.im;

import com.eldanex.live.lib.util.PreferenceUtils;
import com.eldanex.live.sdk.LiveSdkManager;
import com.eldanex.live.sdk.message.SwitchCallback;

import io.rong.imlib.RongIMClient;

/**
 * ClearQuietHoursCallback
 * 取消免打扰时段回调, 成功后保存消息开关状态.
 */
class ClearQuietHoursCallback extends RongIMClient.OperationCallback {
    final MessageServiceImpl service;
    final long userId;
    final boolean status;
    final SwitchCallback callback;

    ClearQuietHoursCallback(MessageServiceImpl service, long userId, boolean status, SwitchCallback callback) {
        this.service = service;
        this.userId = userId;
        this.status = status;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        // Uses the same key that isMsgSwitchEnabled reads. The switch is saved before
        // onSwitchChanged fires.
        PreferenceUtils.putBoolean(LiveSdkManager.getInstance().getApplication(), "jufan",
                "msg_switch" + userId, status);
        if (callback != null) {
            callback.onSwitchChanged(status);
        }
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        // On error nothing is saved; only onFailure is reported.
        if (callback != null) {
            callback.onFailure();
        }
    }
}
