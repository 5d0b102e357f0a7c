/*
 * Runnable posted after a roll's leftover time that shows the die's result face and then notifies
 * its RollFinishListener, if one is set.
 */
package com.eldanex.live.sdk.room.game;

class DiceViewResetTask implements Runnable {
    final DiceView diceView;

    DiceViewResetTask(DiceView diceView) {
        this.diceView = diceView;
    }

    @Override
    public void run() {
        diceView.setImageResource(diceView.faces[diceView.result - 1]);
        if (diceView.listener != null) {
            diceView.listener.onRollFinished();
        }
    }
}
