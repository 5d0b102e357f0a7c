package com.eldanex.live.sdk.ui.im;

import android.media.MediaPlayer;

/**
 * On a MediaPlayer error, releases AudioPlayer's player and returns true, marking the error
 * handled so no completion callback follows.
 */
class PlaybackErrorListener implements MediaPlayer.OnErrorListener {

	final AudioPlayer owner;

	PlaybackErrorListener(AudioPlayer owner) {
		this.owner = owner;
	}

	public boolean onError(MediaPlayer mp, int what, int extra) {
		owner.releasePlayer();
		return true;
	}
}
