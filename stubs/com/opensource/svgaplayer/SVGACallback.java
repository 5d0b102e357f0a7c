// Stand-in for com.opensource.svgaplayer.SVGACallback of the SVGA animation player (not served;
// nothing is rendered): onFinished() is told when playback has finished; onPause() and onStep are
// never called by the stand-in.
package com.opensource.svgaplayer;

public interface SVGACallback {
    void onFinished();

    void onPause();

    void onStep(int frame, double percentage);
}
