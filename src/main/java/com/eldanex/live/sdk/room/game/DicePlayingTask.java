/*
 * Runnable that hands control back to DicePlaying by calling its runPendingTask method.
 */
package com.eldanex.live.sdk.room.game;

class DicePlayingTask implements Runnable {
    final DicePlaying playing;

    DicePlayingTask(DicePlaying playing) {
        this.playing = playing;
    }

    @Override
    public void run() {
        playing.runPendingTask();
    }
}
