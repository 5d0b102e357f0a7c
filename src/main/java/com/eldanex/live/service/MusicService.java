package com.eldanex.live.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.IBinder;

import com.eldanex.live.lib.util.Logger2;

/**
 * Started when a room opens: takes the audio focus, so other apps' music stays paused while the
 * room plays its own sound. The focus is given back when the service is destroyed.
 */
public class MusicService extends Service implements AudioManager.OnAudioFocusChangeListener {

	private AudioManager audioManager;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (audioManager == null) {
			audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		}
		int result = audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
		Logger2.info("MusicService", "requestAudioFocus:" + result);
		return START_NOT_STICKY;
	}

	@Override
	public void onAudioFocusChange(int focusChange) {
		Logger2.info("MusicService", "onAudioFocusChange:" + focusChange);
	}

	@Override
	public void onDestroy() {
		if (audioManager != null) {
			audioManager.abandonAudioFocus(this);
		}
		super.onDestroy();
	}
}
