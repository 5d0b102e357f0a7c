// Stand-in for com.opensource.svgaplayer.SVGAVideoEntity of the SVGA animation player (not served;
// nothing is rendered): a parsed animation, which here has no frames.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {

    SVGAVideoEntity() {
    }
}
