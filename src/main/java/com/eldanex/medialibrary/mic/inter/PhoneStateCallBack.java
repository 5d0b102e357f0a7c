package com.eldanex.medialibrary.mic.inter;

/**
 * 电话状态回调，由 PhoneReceiver 分发；state 为 TelephonyManager.CALL_STATE_* 之一。
 */
public interface PhoneStateCallBack {

    void onCallStateChange(int state);
}
