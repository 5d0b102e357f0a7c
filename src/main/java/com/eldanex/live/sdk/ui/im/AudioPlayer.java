/*
 * Plays one audio Uri at a time through a single shared MediaPlayer reached via getInstance.
 * Before each new play, the stored listener gets onPhotoCropped with the stored uri, the old
 * player is torn down, and the new one is prepared and started synchronously, followed by
 * onPhotoCaptured. stop and stopIfPlaying send the same onPhotoCropped notice, clear the listener
 * and uri, and release the player. The listener and uri fields are the state that links these
 * calls, so each stop or play reaches whatever listener is stored at that moment.
 */
package com.eldanex.live.sdk.ui.im;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;

public class AudioPlayer {

    private static AudioPlayer sInstance = new AudioPlayer();

    private MediaPlayer mediaPlayer;
    MediaPickerCallback listener;
    Uri uri;

    private AudioPlayer() {
    }

    public void play(Context context, Uri uri, MediaPickerCallback listener) {
        if (context == null || uri == null) {
            return;
        }

        if (this.listener != null && this.uri != null) {
            this.listener.onPhotoCropped(this.uri);
        }

        releasePlayer();
        try {
            this.listener = listener;
            this.uri = uri;
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this));
            mediaPlayer.setOnErrorListener(new PlaybackErrorListener(this));
            mediaPlayer.setDataSource(context, uri);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // prepare blocks the calling thread until the source is ready; a bad Uri or unreadable
            // data throws here and lands in the catch, which notifies and releases.
            mediaPlayer.prepare();
            mediaPlayer.start();
            if (this.listener != null) {
                this.listener.onPhotoCaptured(uri);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (this.listener != null) {
                this.listener.onPhotoCropped(uri);
                this.listener = null;
                this.uri = null;
            }
            releasePlayer();
        }
    }

    final void releasePlayer() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
            } catch (IllegalStateException ignored) {
            }
        }
    }

    public void stop() {
        if (listener != null) {
            listener.onPhotoCropped(uri);
            listener = null;
            uri = null;
        }

        releasePlayer();
    }

    public void stopIfPlaying(Uri uri) {
        // Compares by reference, so only the very Uri object passed to play matches, not an equal
        // one.
        if (uri != null && uri == this.uri) {
            stop();
        }
    }

    public Uri getUri() {
        return uri;
    }

    public void setAudioPlayListener(MediaPickerCallback listener) {
        this.listener = listener;
    }

    public static AudioPlayer getInstance() {
        return sInstance;
    }
}
