/*
 * Turns message 1000 into the move from the ad screen to MainActivity. It passes on the launch
 * intent's data and any non-empty scheme extra, then finishes the ad activity.
 */
package com.eldanex.live.ui.home;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;

import com.eldanex.live.lib.util.SafeHandler;

class AdvHandler extends SafeHandler {

    final ADVActivity advActivity;

    AdvHandler(ADVActivity advActivity, ADVActivity activity) {
        super(activity);
        this.advActivity = advActivity;
    }

    @Override
    protected void handleMessage(Object target, Message msg) {
        handleAdvMessage((ADVActivity) target, msg);
    }

    protected void handleAdvMessage(ADVActivity activity, Message message) {
        switch (message.what) {
            case 1000:
                // canGoHome is cleared before MainActivity starts, so a second 1000 message does
                // nothing and the main screen opens only once.
                if (advActivity.canGoHome) {
                    advActivity.canGoHome = false;
                    final Intent iToHome = new Intent(activity.getApplicationContext(), MainActivity.class);
                    iToHome.setData(advActivity.getIntent().getData());
                    if (!TextUtils.isEmpty(advActivity.scheme)) {
                        iToHome.putExtra("scheme", advActivity.scheme);
                    }
                    advActivity.startActivity(iToHome);
                    advActivity.finish();
                }
                break;
        }

    }
}
