/*
 * Click listener that keeps an AudioPlayView reference; its onClick body is empty, so clicks
 * routed here change nothing.
 */
package com.eldanex.live.sdk.media;

import android.view.View;

class AudioPlayViewClickListener implements View.OnClickListener
{

    /** 引用AudioPlayView */
    final AudioPlayView playView;

    AudioPlayViewClickListener(AudioPlayView playView) {
        this.playView = playView;
    }

    public void onClick(View v) {
    }
}
