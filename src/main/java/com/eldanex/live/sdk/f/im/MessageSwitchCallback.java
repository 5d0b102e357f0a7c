package com.eldanex.live.sdk.f.im;

import com.eldanex.live.lib.util.PreferenceUtils;
import com.eldanex.live.sdk.LiveSdkManager;
import com.eldanex.live.sdk.message.SwitchCallback;

import io.rong.imlib.RongIMClient;

class MessageSwitchCallback extends RongIMClient.GetNotificationQuietHoursCallback {

    final MessageServiceImpl owner;
    final SwitchCallback listener;
    final long targetId;

    MessageSwitchCallback(MessageServiceImpl owner,SwitchCallback listener, long targetId) {
        this.owner = owner;
        this.listener = listener;
        this.targetId = targetId;
    }

    @Override
    public void onSuccess(String arg0, int arg1) {
        if(listener != null) {
            if(arg1 <= 0) {
                PreferenceUtils.putBoolean(LiveSdkManager.getInstance().getApplication(), "jufan","msg_switch" + targetId, true);
                listener.onSwitchChanged(true);
            } else {
                PreferenceUtils.putBoolean(LiveSdkManager.getInstance().getApplication(), "jufan","msg_switch" + targetId, false);
                listener.onSwitchChanged(false);
            }
        }
    }

    @Override
    public void onError(RongIMClient.ErrorCode arg0) {

    }
}
