package com.eldanex.live.sdk.ui;

import com.eldanex.live.lib.util.Logger2;

class FinishLiveTask implements Runnable {

  final CreateRoomActivity activity;

  FinishLiveTask(final CreateRoomActivity activity) {
    this.activity = activity;
  }

  /**
   * pendingFlag is cleared only after finishLive2 returns, so it stays set while finishing runs.
   */
  @Override public void run() {
    Logger2.log("CreateRoomActivity", "finishLiveTask,run(),finishLive");
    activity.finishLive2();
    activity.pendingFlag = false;
  }
}
