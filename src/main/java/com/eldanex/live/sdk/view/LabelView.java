package com.eldanex.live.sdk.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Small tag label laid over a list cover: the text set with setText in white on a red rounded
 * patch.
 */
public class LabelView extends TextView {

    public LabelView(Context context) {
        this(context, null);
    }

    public LabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        GradientDrawable patch = new GradientDrawable();
        patch.setColor(Color.parseColor("#FF2C7B"));
        patch.setCornerRadius(2 * density);
        setBackgroundDrawable(patch);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setGravity(Gravity.CENTER);
        setSingleLine(true);
        setPadding((int) (4 * density), (int) (1 * density), (int) (4 * density), (int) (1 * density));
    }
}
