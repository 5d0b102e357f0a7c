/*
 * Extends the base player for audio use and adds abstract setters for six ijkplayer callbacks:
 * buffering, completion, error, info, prepared and seek complete. It offers only the context-only
 * and single-SurfaceView constructors of its parent.
 */
package com.eldanex.medialibrary.inter.interImpl;

import android.content.Context;
import android.view.SurfaceView;

import com.eldanex.medialibrary.ijklive.AbstractPlayer;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Extends the raw AbstractPlayer, so the display type T goes unchecked. Passing a SurfaceView
 * still lets the parent fetch its holder.
 */
public abstract class BaseIjkAudioPlayer extends AbstractPlayer {
    public BaseIjkAudioPlayer(Context context) {
        super(context);
    }

    public BaseIjkAudioPlayer(Context context, SurfaceView surfaceView) {
        super(context, surfaceView);
    }

    public abstract void setOnBufferingUpdateListener(IMediaPlayer.OnBufferingUpdateListener onBufferingUpdateListener);
    public abstract void setOnCompletionListener(IMediaPlayer.OnCompletionListener onCompletionListener);
    public abstract void setOnErrorListener(IMediaPlayer.OnErrorListener onCompletionListener);
    public abstract void setOnInfoListener(IMediaPlayer.OnInfoListener onCompletionListener);
    public abstract void setOnPreparedListener(IMediaPlayer.OnPreparedListener onCompletionListener);
    public abstract void setOnSeekCompleteListener(IMediaPlayer.OnSeekCompleteListener onCompletionListener);

}
