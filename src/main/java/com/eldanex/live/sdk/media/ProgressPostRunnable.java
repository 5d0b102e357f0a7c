/*
 * Runnable that ProgressTimerTask2 posts to the view's handler; it pauses playback by calling
 * pausePlay(true) on AudioPlayView.
 */
package com.eldanex.live.sdk.media;

class ProgressPostRunnable implements Runnable
{
    /** 引用ProgressTimerTask2 */
    final ProgressTimerTask2 timerTask;

    ProgressPostRunnable(ProgressTimerTask2 timerTask) {
        this.timerTask = timerTask;
    }

    public void run() {
        this.timerTask.playView.pausePlay(true);
    }
}
