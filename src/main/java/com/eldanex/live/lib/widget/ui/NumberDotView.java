package com.eldanex.live.lib.widget.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Unread badge: the count set with setText in white on a red round dot. A count of one or two
 * digits gives a circle, longer ones a pill.
 */
public class NumberDotView extends TextView {

    public NumberDotView(Context context) {
        this(context, null);
    }

    public NumberDotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        GradientDrawable dot = new GradientDrawable();
        dot.setColor(Color.RED);
        dot.setCornerRadius(9 * density);
        setBackgroundDrawable(dot);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setGravity(Gravity.CENTER);
        setSingleLine(true);
        setIncludeFontPadding(false);
        setMinWidth((int) (18 * density));
        setMinHeight((int) (18 * density));
        setPadding((int) (4 * density), 0, (int) (4 * density), 0);
    }
}
