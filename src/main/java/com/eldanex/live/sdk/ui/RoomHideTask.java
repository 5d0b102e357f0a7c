/*
 * Runnable that, in one step on the activity, hides the play-loading indicator and the
 * freeze-frame view and shows the background layout.
 */
package com.eldanex.live.sdk.ui;

import android.view.View;

class RoomHideTask implements Runnable {

    RoomHideTask(RoomActivity roomactivity) {
        this.activity = roomactivity;
    }

    @Override
    public void run() {
        activity.setPlayLoadingVisible(false);
        activity.freezeFrameView.setVisibility(View.GONE);
        activity.backgroundLayout.setVisibility(View.VISIBLE);
    }

    final RoomActivity activity;
}
