/*
 * Player lifecycle contract: set up with initialize(Bundle), then drive playback through start,
 * pause, stop and restart.
 */
package com.eldanex.medialibrary.inter;

import android.os.Bundle;

/**
 * 播放器的播放能力。destroy 释放播放资源，成功返回 true。
 */
public interface IPlayCapacity {

    void initialize(Bundle bundle);

    boolean start();

    void pause();

    void stop();

    void restart();

    boolean destroy();
}
