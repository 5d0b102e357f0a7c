/*
 * When playback ends, reports AudioPlayer's uri through onPhotoCropped and clears listener and uri
 * so the report happens once, then releases the player.
 */
package com.eldanex.live.sdk.ui.im;

import android.media.MediaPlayer;

class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {

	final AudioPlayer owner;

	PlaybackCompletionListener(AudioPlayer owner) {
		this.owner = owner;
	}

	public void onCompletion(MediaPlayer mp) {
		if (owner.listener != null) {
			owner.listener.onPhotoCropped(owner.uri);
			owner.listener = null;
			owner.uri = null;
		}
		owner.releasePlayer();
	}
}
