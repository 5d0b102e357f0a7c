/*
 * Runnable that starts the WaveLine's animation thread; Thread.start throws if that thread was
 * already started.
 */
package com.eldanex.live.sdk.media;

class WaveLineStarter implements Runnable
{
    /** 引用WaveLine */
    final WaveLine waveLine;

    WaveLineStarter(WaveLine waveLine) {
        this.waveLine = waveLine;
    }

    public void run()
    {
        this.waveLine.animThread.start();
    }
}
