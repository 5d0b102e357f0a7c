package com.eldanex.live.sdk.media;

/**
 * 状态回调监听
 *
 */
public interface StateListener
{
    /**
     * 状态变化
     */
    void onStateChanged(boolean ready);
}
