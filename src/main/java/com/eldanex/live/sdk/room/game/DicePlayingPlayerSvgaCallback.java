/*
 * SVGA parse completion for a DicePlayingPlayer: the parsed video is wrapped in a drawable, set on
 * the player's SVGA view and started.
 */
package com.eldanex.live.sdk.room.game;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

class DicePlayingPlayerSvgaCallback implements SVGAParser.ParseCompletion {
    final DicePlayingPlayer player;

    DicePlayingPlayerSvgaCallback(DicePlayingPlayer player) {
        this.player = player;
    }

    @Override
    public void onComplete(SVGAVideoEntity videoItem) {
        SVGADrawable drawable = new SVGADrawable(videoItem);
        player.svgaView.setImageDrawable(drawable);
        player.svgaView.startAnimation();
    }

    /**
     * A parse failure is ignored, leaving the view with whatever it already showed.
     */
    @Override
    public void onError() {
    }
}
