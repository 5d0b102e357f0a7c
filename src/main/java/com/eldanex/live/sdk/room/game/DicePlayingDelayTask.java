/*
 * Runnable posted after the result delay that tells DicePlaying's own callback the round is
 * finished, reaching it through the start callback's playing field.
 */
package com.eldanex.live.sdk.room.game;

class DicePlayingDelayTask implements Runnable {
    final DicePlayingStartCallback startCallback;

    DicePlayingDelayTask(DicePlayingStartCallback startCallback) {
        this.startCallback = startCallback;
    }

    @Override
    public void run() {
        if (startCallback.playing.callback != null) {
            startCallback.playing.callback.onRoundFinished();
        }
    }
    
}
