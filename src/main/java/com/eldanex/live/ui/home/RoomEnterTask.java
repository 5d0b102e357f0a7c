package com.eldanex.live.ui.home;

import com.eldanex.live.sdk.LiveSdkManager;

/**
 * Opens the personal page a web command asked for.
 */
class RoomEnterTask implements Runnable {
    final MainActivity activity;
    final long uid;

    RoomEnterTask(MainActivity activity, long uid) {
        this.activity = activity;
        this.uid = uid;
    }

    @Override
    public void run() {
        LiveSdkManager.openPersonalPage(activity, uid);
    }
}
