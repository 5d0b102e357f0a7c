/*
 * Receives the result of an avatar upload from UploadUserUtils on behalf of HeadImgModifyActivity.
 */
package com.eldanex.live.ui.personal;

import com.eldanex.live.lib.event.EventBusHelper;
import com.eldanex.live.sdk.room.event.BalanceRequests;
import com.eldanex.live.utils.UploadUserUtils;

class HeadImgUploadCallback implements UploadUserUtils.UploadCallback {
    final HeadImgModifyActivity activity;

    HeadImgUploadCallback(HeadImgModifyActivity activity) {
        this.activity = activity;
    }

    /**
     * Posts to the activity's handler instead of calling the activity directly, so
     * handleUploadResult runs on that handler's thread, whatever thread reports success.
     */
    @Override
    public void onSuccess(String avatar) {
        activity.handler.post(new HeadImgUpdateRunnable(this, avatar));
    }

    /**
     * Only code 200300 is acted on, by posting a LoginRequiredEvent. Other error codes are dropped
     * and no message is shown.
     */
    @Override
    public void onError(int code) {
        if (code == 200300) {
            EventBusHelper.getInstance().post(new BalanceRequests.LoginRequiredEvent());
        }
    }
}
