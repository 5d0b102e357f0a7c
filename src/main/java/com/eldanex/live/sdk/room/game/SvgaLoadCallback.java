/*
 * Parse completion for an SVGA image view tied to a DicePlayInstruction: a parsed video is wrapped
 * in a drawable, set on the view and started at once.
 */
package com.eldanex.live.sdk.room.game;

import com.eldanex.live.lib.util.Logger2;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

class SvgaLoadCallback implements SVGAParser.ParseCompletion {
    final DicePlayInstruction instruction;
    final SVGAImageView imageView;
    
    SvgaLoadCallback(DicePlayInstruction instruction, SVGAImageView imageView) {
        this.instruction = instruction;
        this.imageView = imageView;
    }

    @Override
    public void onComplete(SVGAVideoEntity videoItem) {
        imageView.setImageDrawable(new SVGADrawable(videoItem));
        imageView.startAnimation();
    }

    @Override
    public void onError() {
        // A failed parse only logs an error under the instruction's tag; the view keeps whatever
        // it showed before.
        Logger2.error(DicePlayInstruction.TAG, "load [svga/finger_click.svga] error.");
    }
}
