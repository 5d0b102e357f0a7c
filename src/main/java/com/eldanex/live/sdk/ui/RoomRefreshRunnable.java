/*
 * Runnable that calls the activity's handleRoomLost when run.
 */
package com.eldanex.live.sdk.ui;

class RoomRefreshRunnable implements Runnable {

    RoomRefreshRunnable(RoomActivity roomactivity) {
        this.activity = roomactivity;
    }

    @Override
    public void run() {
        activity.handleRoomLost();
    }

    final RoomActivity activity;
}
