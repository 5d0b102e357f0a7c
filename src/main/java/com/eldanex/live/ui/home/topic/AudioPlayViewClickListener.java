/*
 * Callback interface that reports a tap on an AudioPlayView together with that view's list
 * position.
 */
package com.eldanex.live.ui.home.topic;

import com.eldanex.live.sdk.media.AudioPlayView;

public interface AudioPlayViewClickListener {
    public void onAudioPlayClick(AudioPlayView playView, int position);
}
