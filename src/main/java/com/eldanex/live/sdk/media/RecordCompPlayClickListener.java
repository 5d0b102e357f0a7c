/*
 * Toggles RecordCompView between play and pause: a click pauses only when a MediaPlayer exists and
 * playState equals 2, and otherwise calls play, even when no player exists yet.
 */
package com.eldanex.live.sdk.media;

import android.view.View;

class RecordCompPlayClickListener implements View.OnClickListener
{

    /** 引用RecordCompView */
    final RecordCompView view;

    RecordCompPlayClickListener(RecordCompView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v)
    {
        if (view.mediaPlayer != null && view.playState == 2)
        {
            view.pause();
            return // 如果正在播放,那么点亮改成暂停
           ;
        }
        view.play(); // 否则改为播放
    }
}
