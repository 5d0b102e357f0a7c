package com.eldanex.live.sdk.room.game;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.eldanex.live.R;

/**
 * Asks the anchor to confirm closing the dice game. The answer goes to the callback; hiding the
 * view is left to it (DicePrepare hides it on cancel only).
 */
public class DiceGameCloseConfirm extends FrameLayout implements View.OnClickListener {

    private Callback callback;

    public interface Callback {
        void onCloseConfirmed(boolean confirmed);
    }

    public DiceGameCloseConfirm(Context context) {
        super(context);
        initViews();
    }

    public DiceGameCloseConfirm(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.room_game_dice_close_confirm, this, true);
        findViewById(R.id.room_game_close_cancel).setOnClickListener(this);
        findViewById(R.id.room_game_close_ok).setOnClickListener(this);
    }

    public void setDiceGameCloseConfirmCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Keeps touches from reaching the panel below while the question is shown.
        super.onTouchEvent(event);
        return true;
    }

    @Override
    public void onClick(View v) {
        if (callback != null) {
            callback.onCloseConfirmed(v.getId() == R.id.room_game_close_ok);
        }
    }
}
