/*
 * Combines six ijkplayer callbacks (buffering, completion, error, info, prepared and video size)
 * into one type, so a single object can be registered for each of them.
 */
package com.eldanex.medialibrary.ijklive.inter;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public interface IjkPlayerListener extends IMediaPlayer.OnBufferingUpdateListener,
        IMediaPlayer.OnCompletionListener, IMediaPlayer.OnErrorListener, IMediaPlayer.OnInfoListener, IMediaPlayer.OnPreparedListener,
        IMediaPlayer.OnVideoSizeChangedListener {
}
