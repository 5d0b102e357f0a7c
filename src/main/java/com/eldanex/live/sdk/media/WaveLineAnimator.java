/*
 * Background loop that redraws the WaveLine while recording is true, pausing between frames for a
 * time that shrinks as amplitude grows.
 */
package com.eldanex.live.sdk.media;

class WaveLineAnimator implements Runnable
{
    /** 引用WaveLine */
    final WaveLine waveLine;

    WaveLineAnimator(WaveLine waveLine) {
        this.waveLine = waveLine;
    }

    public void run()
    {
        while (this.waveLine.recording)
        {
            try
            {
                // Amplitude 0 waits 180 ms, 70 waits 180 − 50 × 1.5 = 105 ms, and 140 waits 30 ms.
                Thread.sleep(180 - (int) ((int) (this.waveLine.amplitude / 140.0F * 100.0F) * 1.5));
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
            }
            this.waveLine.postInvalidate();
        }
        // Once recording ends, randomRange is set to 1 and one final redraw is posted.
        this.waveLine.randomRange = 1;
        this.waveLine.postInvalidate();
    }
}
