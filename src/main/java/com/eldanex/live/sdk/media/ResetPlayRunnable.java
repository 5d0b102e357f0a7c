/*
 * Runnable that returns AudioPlayView to its not-played state: seek bar, playState, saved position
 * and percent go to zero, the UI is refreshed and the thumb is hidden.
 */
package com.eldanex.live.sdk.media;

import android.view.View;

class ResetPlayRunnable implements Runnable
{
    /** 引用AudioPlayView */
    final AudioPlayView playView;

    ResetPlayRunnable(AudioPlayView playView) {
        this.playView = playView;
    }

    public void run()
    {
        this.playView.seekBar.setProgress(0);
        this.playView.playState = 0;
        this.playView.savedPosition = 0.0d;
        this.playView.progressPercent = 0.0f;
        this.playView.refreshPlayUi();
        this.playView.thumbView.setVisibility(View.INVISIBLE);
        // duration is divided by 1000 and truncated, so 65400 shows as 65.
        this.playView.showTime((long) (this.playView.duration / 1000.0F));
    }
}
