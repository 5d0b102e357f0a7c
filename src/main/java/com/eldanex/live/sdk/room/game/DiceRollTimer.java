/*
 * Timer that drives one DiceView's roll, reading the view's faces, random, result and listener
 * fields directly.
 */
package com.eldanex.live.sdk.room.game;

import android.os.CountDownTimer;

class DiceRollTimer extends CountDownTimer {
    final DiceView diceView;
    final int delay;

    DiceRollTimer(DiceView diceView, long millis, long interval, int delay) {
        super(millis, interval);
        this.diceView = diceView;
        this.delay = delay;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // nextInt(6) gives 0 to 5, an index into the six faces.
        diceView.setImageResource(diceView.faces[diceView.random.nextInt(6)]);
    }

    @Override
    public void onFinish() {
        // A leftover under 80 ms is waited out by the view's reset task, which then shows the
        // result and notifies; with no leftover the same happens here at once.
        if (delay > 0) diceView.postDelayed(diceView.resetTask, delay);
        else {
            diceView.setImageResource(diceView.faces[diceView.result - 1]);
            if (diceView.listener != null) {
                diceView.listener.onRollFinished();
            }
        }
    }

}
