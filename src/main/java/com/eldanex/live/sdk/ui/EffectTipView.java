package com.eldanex.live.sdk.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * Tip shown over the anchor's preview when an effect starts. Each tip stays 3 seconds; a new tip
 * restarts the time.
 */
public class EffectTipView extends TextView {
    private final EffectTipHideRunnable hideTask = new EffectTipHideRunnable(this);

    public EffectTipView(Context context) {
        super(context);
    }

    public EffectTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showTip(int resId) {
        removeCallbacks(hideTask);
        setText(resId);
        setVisibility(View.VISIBLE);
        postDelayed(hideTask, 3000);
    }
}
