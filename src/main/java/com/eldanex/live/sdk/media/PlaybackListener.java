/*
 * Listener with two callbacks, one for when playback starts and one for when it stops.
 */
package com.eldanex.live.sdk.media;

/**
 * 播放器状态监听
 */
public interface PlaybackListener
{
    void onStart();

    void onStop();
}
