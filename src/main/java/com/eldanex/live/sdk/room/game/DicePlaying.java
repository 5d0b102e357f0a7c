package com.eldanex.live.sdk.room.game;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;

import com.eldanex.live.R;
import com.eldanex.live.lib.util.NetworkUtils;
import com.eldanex.live.sdk.LiveSdkManager;

/**
 * Dice round panel: the anchor's dice against the player's. setResult() stores the round the
 * server decided; the round then plays (show() once the panel has slid in, or showResult() while
 * the game is minimized), the watching user sees whether they won, and after a pause the callback
 * hears onRoundFinished().
 */
public class DicePlaying extends FrameLayout implements View.OnClickListener {

    public interface PlayingCallback {
        void onPlayingMinimized();

        void onPlayingClosed();

        void onRoundFinished();
    }

    PlayingCallback callback;
    /** The won/lost line is shown when the round ends (3 s before onRoundFinished). */
    boolean showResult;
    boolean isWinner;
    /** Keeps the result 5 s, for a round played while the panel is minimized. */
    boolean useLongDelay;
    View winView;
    View loseView;

    private DicePlayingPlayer anchorSide;
    private DicePlayingPlayer playerSide;
    private DicePlayInstruction instruction;
    private int[] anchorResult;
    private int[] playerResult;
    private boolean roundPending;

    private int slideDistance;
    // -1: 初始, 0: 已滑入, 1: 已滑出
    private int state = -1;

    public DicePlaying(Context context) {
        super(context);
        initViews();
    }

    public DicePlaying(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        slideDistance = NetworkUtils.dip2px(getContext(), 260);
        LayoutInflater.from(getContext()).inflate(R.layout.room_game_dice_playing, this, true);
        findViewById(R.id.iv_minimum).setOnClickListener(this);
        findViewById(R.id.iv_game_close).setOnClickListener(this);
        anchorSide = (DicePlayingPlayer) findViewById(R.id.room_dice_anchor);
        playerSide = (DicePlayingPlayer) findViewById(R.id.room_dice_player);
        winView = findViewById(R.id.room_dice_win);
        loseView = findViewById(R.id.room_dice_lose);
        instruction = (DicePlayInstruction) findViewById(R.id.room_dice_instruction);
    }

    public void setCallback(PlayingCallback callback) {
        this.callback = callback;
    }

    /**
     * winnerId is compared with the signed-in user to tell a win from a loss.
     */
    public void setResult(int[] anchorResult, int[] playerResult, long winnerId) {
        this.anchorResult = anchorResult;
        this.playerResult = playerResult;
        this.isWinner = winnerId == LiveSdkManager.getInstance().getUid();
    }

    public void clearResult() {
        anchorResult = null;
        playerResult = null;
        isWinner = false;
        instruction.stop();
        winView.setVisibility(GONE);
        loseView.setVisibility(GONE);
    }

    public boolean isShowing() {
        return state == 0;
    }

    public boolean isExpanded() {
        return state == 0;
    }

    /**
     * Plays the stored round once the panel is in place (after the slide-in).
     */
    public void show() {
        showResult = true;
        useLongDelay = false;
        roundPending = true;
        post(new DicePlayingTask(this));
    }

    /**
     * Plays the stored round while the panel is minimized; the result is kept longer so it can
     * still be seen when the panel is opened.
     */
    public void showResult() {
        showResult = true;
        useLongDelay = true;
        roundPending = true;
        post(new DicePlayingTask(this));
    }

    /**
     * Starts the round asked for by show() or showResult(), unless reset() dropped it meanwhile.
     * The anchor's dice roll longest, so their end ends the round.
     */
    void runPendingTask() {
        if (!roundPending) {
            return;
        }
        roundPending = false;
        winView.setVisibility(GONE);
        loseView.setVisibility(GONE);
        instruction.start();
        playerSide.play(playerResult, true, null);
        anchorSide.play(anchorResult, false, new DicePlayingStartCallback(this));
    }

    /**
     * After the panel has slid out for good.
     */
    public void hide() {
        reset();
        setVisibility(GONE);
    }

    public void reset() {
        roundPending = false;
        showResult = false;
        useLongDelay = false;
        anchorSide.reset();
        playerSide.reset();
        instruction.stop();
        winView.setVisibility(GONE);
        loseView.setVisibility(GONE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        return true;
    }

    @Override
    public void onClick(View v) {
        if (callback == null) {
            return;
        }
        if (v.getId() == R.id.iv_minimum) {
            callback.onPlayingMinimized();
        } else if (v.getId() == R.id.iv_game_close) {
            callback.onPlayingClosed();
        }
    }

    /**
     * State is set before animating, so repeat calls during the animation are ignored. Without
     * animation the callback is not called.
     */
    public void show(boolean animated, AnimationEndCallback endCallback) {
        if (state != 0) {
            state = 0;
            if (animated) {
                ObjectAnimator anim = ObjectAnimator.ofFloat(this, "translationY", slideDistance, 0);
                anim.setDuration(300);
                anim.setInterpolator(new AccelerateDecelerateInterpolator());
                anim.addListener(new DicePlayFirstEndListener(this, endCallback));
                anim.start();
            } else {
                setTranslationY(0);
            }
        }
    }

    public void hide(boolean animated, AnimationEndCallback endCallback) {
        if (state != 1) {
            state = 1;
            if (animated) {
                ObjectAnimator anim = ObjectAnimator.ofFloat(this, "translationY", 0, slideDistance);
                anim.setDuration(300);
                anim.setInterpolator(new AccelerateDecelerateInterpolator());
                anim.addListener(new DicePlaySecondEndListener(this, endCallback));
                anim.start();
            } else {
                setTranslationY(slideDistance);
            }
        }
    }
}
