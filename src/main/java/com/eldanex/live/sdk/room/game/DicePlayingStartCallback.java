/*
 * When the player's animation is shown, picks the wait before the round ends, reveals the win or
 * lose view when results are shown, and posts DicePlayingDelayTask on the DicePlaying view.
 */
package com.eldanex.live.sdk.room.game;

import android.view.View;

class DicePlayingStartCallback implements DicePlayingPlayer.Callback {
    final DicePlaying playing;

    DicePlayingStartCallback(DicePlaying playing) {
        this.playing = playing;
    }

    @Override
    public void onShow() {
        int delay = 0;
        if (playing.showResult) {
            delay = 3000;
            if (playing.isWinner) {
                playing.winView.setVisibility(View.VISIBLE);
            } else {
                playing.loseView.setVisibility(View.VISIBLE);
            }
        }
        // useLongDelay overrides either value, e.g. showResult gives 3000 ms, then useLongDelay
        // raises it to 5000 ms; with neither flag the delay is 0 ms.
        if (playing.useLongDelay) delay = 5000;
        playing.postDelayed(new DicePlayingDelayTask(this), delay);
    }
}
