/*
 * Passes a click on an audio play view to that view's own listener, then starts or pauses playback
 * based on its state and registers listeners again. Clicks that come too fast are dropped first.
 */
package com.eldanex.live.sdk.media;

import android.view.View;

/**
 * 音频播放点击事件监听器
 */
class AudioPlayClickListener implements View.OnClickListener {

    final AudioPlayView view;

    AudioPlayClickListener(AudioPlayView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (view.clickHelper.isFastClick(v)) {
            return;
        }
        if (view.onClickListener != null) {
            view.onClickListener.onClick(v);
        }

        // States 0 and 2 start playback. Any other value pauses, with true passed to pausePlay.
        if (view.playState == 0 || view.playState == 2) {
            view.startPlay();
        } else {
            view.pausePlay(true);
        }
        view.registerListeners();
    }
}
