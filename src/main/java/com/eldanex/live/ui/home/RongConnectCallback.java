/*
 * Logs the outcome of a RongIMClient connection under the "MainActivity" tag and changes no state.
 * It logs the user id on success, a line when the token is rejected, and the error code's value
 * and message on failure.
 */
package com.eldanex.live.ui.home;

import io.rong.imlib.RongIMClient;

import com.eldanex.live.sdk.upload.RoomLog;

class RongConnectCallback extends RongIMClient.ConnectCallback {
    final MainActivity activity;

    RongConnectCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        // The generic result is cast to String before logging, so a result of any other type would
        // throw here.
        onConnectSuccess((String) result);
    }

    @Override
    public void onTokenIncorrect() {
        RoomLog.logVerbose("MainActivity", "connect failed. token incorrect ");
    }

    public void onConnectSuccess(String s) {
        RoomLog.logVerbose("MainActivity", "connect success. userid = " + s);
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        RoomLog.logVerbose("MainActivity", "connect failed. errorCode = " + errorCode.getValue() + "  msg: " + errorCode.getMessage());
    }
}
