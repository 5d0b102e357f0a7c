/*
 * Seek bar listener for RecordCompView that seeks the player only when the user lets go of the
 * thumb; progress changes during a drag do not seek.
 */
package com.eldanex.live.sdk.media;

import android.widget.SeekBar;

class RecordCompSeekListener implements SeekBar.OnSeekBarChangeListener
{
    /** 引用RecordCompView */
    final RecordCompView view;

    RecordCompSeekListener(RecordCompView view) {
        this.view = view;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar)
    {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar)
    {
        // 拖动完成
        if (view.mediaPlayer != null)
        {
            // Progress is treated as a percentage, and the duration is divided before multiplying:
            // 12345 ms at 50 seeks to 123 × 50 = 6150 ms.
            view.mediaPlayer.seekTo(view.mediaPlayer.getDuration() / 100 * seekBar.getProgress());
        }
    }
}
