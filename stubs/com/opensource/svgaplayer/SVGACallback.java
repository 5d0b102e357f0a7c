// Stand-in for com.opensource.svgaplayer.SVGACallback of the SVGA animation player (not served;
// nothing is rendered). The files call its members under short names: a() is told when playback
// has finished; b() and onStep are never called by the stand-in.
package com.opensource.svgaplayer;

public interface SVGACallback {
    void a();

    void b();

    void onStep(int frame, double percentage);
}
