/*
 * play creates the player on first use and afterwards resets it for each new path, sets the
 * source, volume and the view's surface if it is valid, then prepares asynchronously; onPrepared
 * starts playback only when auto play is set. prepared and pausedBySurface carry state between
 * callbacks: losing the surface pauses a prepared, playing player and flags it, and the next
 * created surface resumes it. stopPlayer, run on errors, a failed data source and view detach,
 * releases and clears the player, so the next play builds a new one. The listener hears of each
 * start, pause, completion and stop.
 */
package com.eldanex.live.widget.media;

import android.content.Context;
import android.view.SurfaceHolder;

import com.eldanex.live.lib.util.Logger2;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Plays one local video file with an IjkMediaPlayer and reports the player's state. The picture
 * goes to the IjkVideoView set with setVideoView; that view pauses playback while its surface is
 * gone and stops it when it leaves the window.
 */
public class VideoPlayerController implements IMediaPlayer.OnPreparedListener,
        IMediaPlayer.OnCompletionListener, IMediaPlayer.OnErrorListener {

    public interface PlayerStateListener {
        void onPlayerStarted();

        void onPlayerPaused();

        void onPlayerCompleted();

        void onPlayerStopped();
    }

    private IjkMediaPlayer player;
    private PlayerStateListener stateListener;
    private IjkVideoView videoView;
    private boolean autoPlay;
    private boolean mute;
    private boolean prepared;
    private boolean pausedBySurface;

    public VideoPlayerController(Context context) {
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
        // Without a player the value is only stored; play applies it to the next player it sets
        // up.
        if (player != null) {
            player.setVolume(mute ? 0f : 1f, mute ? 0f : 1f);
        }
    }

    public void setPlayerStateListener(PlayerStateListener listener) {
        this.stateListener = listener;
    }

    public void setVideoView(IjkVideoView view) {
        videoView = view;
        view.setController(this);
        // If the surface is not valid yet, onSurfaceCreated attaches it later.
        if (player != null && view.getHolder().getSurface() != null && view.getHolder().getSurface().isValid()) {
            player.setDisplay(view.getHolder());
        }
    }

    /**
     * Prepares the file; with auto play set, playback starts once it is prepared.
     */
    public void play(String path) {
        if (player == null) {
            player = new IjkMediaPlayer();
            player.setOnPreparedListener(this);
            player.setOnCompletionListener(this);
            player.setOnErrorListener(this);
        } else {
            // Reset returns the existing player to idle so that a new data source can be set; the
            // listeners set on creation stay attached.
            player.reset();
        }
        // Cleared so that a surface lost while the new file is preparing does not pause a player
        // that is not ready.
        prepared = false;
        try {
            player.setDataSource(path);
        } catch (Exception e) {
            Logger2.error("VideoPlayerController", "setDataSource failed: " + path, e);
            // The player is released and cleared, and the listener receives onPlayerStopped.
            stopPlayer();
            return;
        }
        player.setVolume(mute ? 0f : 1f, mute ? 0f : 1f);
        if (videoView != null && videoView.getHolder().getSurface() != null
                && videoView.getHolder().getSurface().isValid()) {
            player.setDisplay(videoView.getHolder());
        }
        player.prepareAsync();
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        prepared = true;
        if (autoPlay) {
            player.start();
            if (stateListener != null) {
                stateListener.onPlayerStarted();
            }
        }
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        if (stateListener != null) {
            stateListener.onPlayerCompleted();
        }
    }

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        Logger2.error("VideoPlayerController", "onError what=" + what + " extra=" + extra);
        stopPlayer();
        // Returning true reports the error as handled here, after the player has been released.
        return true;
    }

    void onSurfaceCreated(SurfaceHolder holder) {
        if (player == null) {
            return;
        }
        player.setDisplay(holder);
        // Only playback paused by surface loss is resumed here; a newly prepared player is left to
        // onPrepared.
        if (pausedBySurface) {
            pausedBySurface = false;
            player.start();
            if (stateListener != null) {
                stateListener.onPlayerStarted();
            }
        }
    }

    void onSurfaceDestroyed() {
        if (player == null) {
            return;
        }
        player.setDisplay(null);
        // prepared is checked first, so a player that is still preparing is neither asked whether
        // it plays nor paused.
        if (prepared && player.isPlaying()) {
            player.pause();
            pausedBySurface = true;
            if (stateListener != null) {
                stateListener.onPlayerPaused();
            }
        }
    }

    void stopPlayer() {
        if (player == null) {
            return;
        }
        // After release the reference is cleared, so later calls return early until play creates a
        // new player.
        player.stop();
        player.reset();
        player.release();
        player = null;
        prepared = false;
        pausedBySurface = false;
        if (stateListener != null) {
            stateListener.onPlayerStopped();
        }
    }
}
