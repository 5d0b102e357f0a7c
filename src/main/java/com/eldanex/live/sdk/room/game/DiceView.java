/*
 * Image view for one die that flashes random faces and then settles on a preset result. setResult
 * fixes the outcome, startRoll runs a DiceRollTimer in 80 ms frames, and any remainder of the
 * duration is waited out by DiceViewResetTask before the result face appears and
 * RollFinishListener is told. Non-player dice roll 2500 ms longer.
 */
package com.eldanex.live.sdk.room.game;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.eldanex.live.R;

import java.util.Random;

public class DiceView extends AppCompatImageView {

    RollFinishListener listener;

    private CountDownTimer rollTimer;

    private int duration = 5500;
    int[] faces;

    int result = 1;

    Runnable resetTask;

    Random random;

    /**
     * reset() sets this back to false, so setIsPlayer must be called again after each reset.
     */
    private boolean isPlayer = false;

    public static interface RollFinishListener {
        public void onRollFinished();
    }

    public void setDiceViewListener(RollFinishListener listener) {
        this.listener = listener;
    }

    public DiceView(Context context) {
        super(context);
        initialize();
    }

    public DiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public DiceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    private void initialize() {
        faces = new int[] {
            R.drawable.li_game_dice_1,
            R.drawable.li_game_dice_2,
            R.drawable.li_game_dice_3,
            R.drawable.li_game_dice_4,
            R.drawable.li_game_dice_5,
            R.drawable.li_game_dice_6,
        };

        random = new Random(System.currentTimeMillis());

        resetTask = new DiceViewResetTask(this);
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setResult(int result) {
        // Values outside 1 to 6 become 1; face six is shown until a roll replaces it.
        if (result >= 1 && result <= 6) {
            this.result = result;
        } else {
            this.result = 1;
        }
        setImageResource(faces[5]);
    }

    public void startRoll() {
        int d = duration;
        if (!isPlayer) {
            d += 2500;
        }
        // 按80ms一帧滚动, 余下的时间在结束后延迟显示结果
        int reset = d % 80;
        // E.g. 5500 ms on a non-player die gives 8000 ms: 100 frames and no remainder; on a player
        // die it gives 68 frames (5440 ms) with 60 ms left over.
        int count = d / 80;
        rollTimer = new DiceRollTimer(this, count * 80, 80, reset);
        rollTimer.start();
    }

    public void reset() {
        setImageResource(R.drawable.li_game_dice_placeholder);
        isPlayer = false;
        // Drops a pending result display and cancels the timer, so no roll-finished call arrives
        // after reset.
        removeCallbacks(resetTask);
        if (rollTimer != null) {
            rollTimer.cancel();
            rollTimer = null;
        }
    }

    public void setIsPlayer(boolean isPlayer) {
        this.isPlayer = isPlayer;
    }

}
