/*
 * When the MediaPlayer reports completion, the seek bar is pushed to its end value of 100, and
 * then the view's stopPlayback is called.
 */
package com.eldanex.live.sdk.media;

import android.media.MediaPlayer;

/**
 * 录音播放调用完成监听,复原UI
 */
class RecordCompCompletionListener implements MediaPlayer.OnCompletionListener
{

    /** 引用RecordCompView */
    final RecordCompView view;

    RecordCompCompletionListener(RecordCompView view) {
        this.view = view;
    }

    @Override
    public void onCompletion(MediaPlayer mp)
    {
        view.seekBar.setProgress(100);
        view.stopPlayback();
    }
}
