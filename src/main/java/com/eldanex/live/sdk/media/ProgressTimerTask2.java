/*
 * Timer tick for AudioPlayView's progress: when the app is in the background, it stops the
 * progress timer and posts a pause; otherwise it sends message 16 to the view's handler.
 */
package com.eldanex.live.sdk.media;

import java.util.TimerTask;

class ProgressTimerTask2 extends TimerTask
{
    /** 引用AudioPlayView */
    final AudioPlayView playView;

    ProgressTimerTask2(AudioPlayView playView) {
        this.playView = playView;
    }

    public void run()
    {
        if (AudioPlayView.isAppInBackground(this.playView.getContext()))
        {
            this.playView.stopProgressTimer();
            // A TimerTask runs on the Timer's own thread, so pausePlay is posted through the
            // handler instead of being called here.
            this.playView.handler.post(new ProgressPostRunnable(this));
            return;
        }
        this.playView.handler.sendEmptyMessage(16);
    }
}
