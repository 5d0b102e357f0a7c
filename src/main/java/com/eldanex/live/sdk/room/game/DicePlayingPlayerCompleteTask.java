/*
 * Runnable that notifies an optional DicePlayingPlayer.Callback through onShow and then stops the
 * player's SVGA animation.
 */
package com.eldanex.live.sdk.room.game;

class DicePlayingPlayerCompleteTask implements Runnable {
    final DicePlayingPlayer player;
    final DicePlayingPlayer.Callback callback;

    DicePlayingPlayerCompleteTask(DicePlayingPlayer player, DicePlayingPlayer.Callback callback) {
        this.player = player;
        this.callback = callback;
    }

    @Override
    public void run() {
        // The callback hears first; a null callback just goes straight to stopping the animation.
        if (callback != null) callback.onShow();
        player.svgaView.stopAnimation(true);
    }
}
