/*
 * Adapter implementing every IjkPlayerListener callback with an empty body, so a subclass
 * overrides only the callbacks it needs and inherits the rest unchanged.
 */
package com.eldanex.medialibrary.ijklive.inter.interimpl;

import com.eldanex.medialibrary.ijklive.inter.IjkPlayerListener;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 播放器的默认监听：所有回调都不处理，错误和信息回调返回 false（交给播放器默认处理）。
 * 子类只覆盖关心的回调。
 */
public class IjkPlayerListenerImpl implements IjkPlayerListener {

    @Override
    public void onBufferingUpdate(IMediaPlayer mp, int percent) {
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
    }

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        return false;
    }

    @Override
    public boolean onInfo(IMediaPlayer mp, int what, int extra) {
        // Like onError, this declines every info code, whatever what and extra hold.
        return false;
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen) {
    }
}
