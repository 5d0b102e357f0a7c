/*
 * Holds the activity and the room parameters fixed at construction and, when run, passes both to
 * LiveSdkManager.enterRoom on the thread that runs it.
 */
package com.eldanex.live.ui.home;

import com.eldanex.live.sdk.LiveSdkManager;
import com.eldanex.live.sdk.RoomParams;

/**
 * Enters the room a web command asked for.
 */
class SdkInfoTask implements Runnable {
    final MainActivity activity;
    final RoomParams params;

    SdkInfoTask(MainActivity activity, RoomParams params) {
        this.activity = activity;
        this.params = params;
    }

    @Override
    public void run() {
        LiveSdkManager.enterRoom(activity, params);
    }
}
