/*
 * Runnable that asks the base activity to recompute its close bounds when run.
 */
package com.eldanex.live.sdk.ui;

class RoomBaseShowTask implements Runnable {

    RoomBaseShowTask(RoomBaseActivity roombaseactivity) {
        this.activity = roombaseactivity;
    }

    @Override
    public void run() {
        activity.updateCloseBounds();
    }

    final RoomBaseActivity activity;
}
