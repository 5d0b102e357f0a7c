/*
 * For message 1023 only, loads an empty URL into the activity's web view and hides it while
 * keeping its layout space. Other messages return false so the handler's own handling runs.
 */
package com.eldanex.live.sdk.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class RoomAQMessageHandler implements Handler.Callback {

    RoomAQMessageHandler(RoomAQActivity roomaqactivity) {
        this.activity = roomaqactivity;
    }

    public boolean handleMessage(Message message) {
        boolean flag = false;
        if (message.what == 1023) {
            activity.webView.loadUrl("");
            activity.webView.setVisibility(View.INVISIBLE);
            flag = true;
        }
        return flag;
    }

    final RoomAQActivity activity;
}
