// Stand-in for com.opensource.svgaplayer.SVGADynamicEntity of the SVGA animation player (not
// served; nothing is rendered): texts and images for named slots of an animation. The stand-in's
// animations have no slots, so what is set here is not drawn.
package com.opensource.svgaplayer;

import android.graphics.Bitmap;
import android.text.StaticLayout;

public class SVGADynamicEntity {

    public void setDynamicText(StaticLayout layout, String key) {
    }

    public void setDynamicImage(Bitmap bitmap, String key) {
    }

    public void setDynamicImage(String url, String key) {
    }
}
