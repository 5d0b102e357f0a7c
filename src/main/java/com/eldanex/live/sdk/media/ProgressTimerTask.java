/*
 * Timer callback that only posts message 0 to the owner's progress handler, so the work runs on
 * the handler's looper.
 */
package com.eldanex.live.sdk.media;

import java.util.TimerTask;

class ProgressTimerTask extends TimerTask {

    final RecordCompView owner;

    ProgressTimerTask(RecordCompView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.progressHandler.sendEmptyMessage(0);
    }
}
