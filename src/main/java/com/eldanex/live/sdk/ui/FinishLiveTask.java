package com.eldanex.live.sdk.ui;

import com.eldanex.live.lib.util.Logger2;

class FinishLiveTask implements Runnable {

  final CreateRoomActivity activity;

  FinishLiveTask(final CreateRoomActivity activity) {
    this.activity = activity;
  }

  /**
   * finishing is cleared only after finishLive returns, so it stays set while finishing runs.
   */
  @Override public void run() {
    Logger2.log("CreateRoomActivity", "finishLiveTask,run(),finishLive");
    activity.finishLive();
    activity.finishing = false;
  }
}
