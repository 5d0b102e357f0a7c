package com.eldanex.live.sdk.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

import com.eldanex.live.lib.widget.ui.NumberDotView;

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
        NumberDotView.badge(this, Color.parseColor("#FF2C7B"), 2 * density);
        setPadding((int) (4 * density), (int) (1 * density), (int) (4 * density), (int) (1 * density));
    }
}
