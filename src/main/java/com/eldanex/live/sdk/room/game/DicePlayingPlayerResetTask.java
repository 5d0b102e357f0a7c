/*
 * Runnable that sets all three dice of a DicePlayingPlayer rolling together, each on its own
 * timer.
 */
package com.eldanex.live.sdk.room.game;

class DicePlayingPlayerResetTask implements Runnable {
    final DicePlayingPlayer player;

    DicePlayingPlayerResetTask(DicePlayingPlayer player) {
        this.player = player;
    }

    @Override
    public void run() {
        player.diceOne.startRoll();
        player.diceTwo.startRoll();
        player.diceThree.startRoll();
    }
}
