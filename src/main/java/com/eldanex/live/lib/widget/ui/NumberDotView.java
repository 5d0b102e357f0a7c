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
        badge(this, Color.RED, 9 * density);
        setIncludeFontPadding(false);
        setMinWidth((int) (18 * density));
        setMinHeight((int) (18 * density));
        setPadding((int) (4 * density), 0, (int) (4 * density), 0);
    }

    /**
     * White single-line 10sp text, centred on a patch of the given colour and corner radius (px).
     * LabelView is drawn the same way.
     */
    public static void badge(TextView view, int color, float cornerRadius) {
        GradientDrawable patch = new GradientDrawable();
        patch.setColor(color);
        patch.setCornerRadius(cornerRadius);
        view.setBackgroundDrawable(patch);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        view.setGravity(Gravity.CENTER);
        view.setSingleLine(true);
    }
}
