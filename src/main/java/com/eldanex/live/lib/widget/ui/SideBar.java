package com.eldanex.live.lib.widget.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Vertical index bar of the letters A to Z and "#", each given an equal share of the height. While
 * a finger is down the letter under it is reported each time it changes; lifting the finger
 * reports the release.
 */
public class SideBar extends View {

    static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String letter);

        void onTouchingReleased();
    }

    private OnTouchingLetterChangedListener listener;
    private int touchedIndex = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = (float) getHeight() / LETTERS.length;
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == touchedIndex ? Color.parseColor("#FF2C7B") : Color.GRAY);
            float baseline = cell * i + cell / 2 - (fm.ascent + fm.descent) / 2;
            canvas.drawText(LETTERS[i], getWidth() / 2f, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touchedIndex = -1;
            invalidate();
            if (listener != null) {
                listener.onTouchingReleased();
            }
            return true;
        }
        int height = getHeight();
        if (height <= 0) {
            return true;
        }
        // A touch above or below the bar counts as the first or last letter.
        int index = (int) (event.getY() / height * LETTERS.length);
        index = Math.max(0, Math.min(LETTERS.length - 1, index));
        if (index != touchedIndex) {
            touchedIndex = index;
            invalidate();
            if (listener != null) {
                listener.onTouchingLetterChanged(LETTERS[index]);
            }
        }
        return true;
    }
}
