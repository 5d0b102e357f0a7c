/*
 * Listener that receives each playback progress value and a final call when playback finishes.
 */
package com.eldanex.live.sdk.media;

/**
 * 播放器播放回调
 */
public interface ProgressListener
{
    void onProgressChanged(long progress);

    void onFinished();
}
