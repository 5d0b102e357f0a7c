/*
 * A RelativeLayout whose children never receive touch events.
 */
package com.eldanex.live.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * 禁止事件的分发
 */
public class NoTouchEventRelativeLayout extends RelativeLayout{


    public NoTouchEventRelativeLayout(Context context) {
        super(context);
    }

    public NoTouchEventRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoTouchEventRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning false without calling super skips dispatch to children and reports the event
        // as unhandled, so the parent can offer it to other views.
        return false;
    }
}
