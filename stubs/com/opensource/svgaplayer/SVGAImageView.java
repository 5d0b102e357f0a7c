// Stand-in for com.opensource.svgaplayer.SVGAImageView of the SVGA animation player (not served;
// nothing is rendered): a plain ImageView. The stand-in's animations have no frames, so starting
// one finishes it at once: the callback's onFinished() is told on the main thread.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {

    private SVGACallback callback;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public void startAnimation() {
        final SVGACallback finished = callback;
        if (finished != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    finished.onFinished();
                }
            });
        }
    }

    /**
     * Stops playback; nothing is playing, so there is nothing to stop.
     */
    public void stopAnimation(boolean clear) {
    }
}
