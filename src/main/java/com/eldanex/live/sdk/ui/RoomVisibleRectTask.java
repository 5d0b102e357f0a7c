/*
 * Runnable that measures the audio room list's on-screen visible rectangle and passes it to the
 * root layout's setRect with id 1. It must run after layout for the rectangle to be meaningful.
 */
package com.eldanex.live.sdk.ui;

import android.graphics.Rect;

class RoomVisibleRectTask implements Runnable {

    RoomVisibleRectTask(RoomActivity roomactivity) {
        this.activity = roomactivity;
    }

    @Override
    public void run() {
        Rect videoRect = new Rect();
        activity.audioRoomView.getRecyclerView().getGlobalVisibleRect(videoRect);
        activity.rootLayout.setRect(1, videoRect);
    }

    final RoomActivity activity;
}
