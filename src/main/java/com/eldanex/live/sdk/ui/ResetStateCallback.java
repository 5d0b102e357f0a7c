/*
 * A gift banner load callback that clears the activity's giftPlaying flag and then calls
 * playNextGift, on success and on error alike, so a failed load moves on just as a finished one
 * does.
 */
package com.eldanex.live.sdk.ui;

import com.eldanex.live.sdk.ui.svga.GiftBannerLoader;

class ResetStateCallback implements GiftBannerLoader.GiftLoadCallback {
    final RoomBaseActivity activity;

    ResetStateCallback(RoomBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.giftPlaying = false;
        activity.playNextGift();
    }

    @Override
    public void onError() {
        activity.giftPlaying = false;
        activity.playNextGift();
    }
}
