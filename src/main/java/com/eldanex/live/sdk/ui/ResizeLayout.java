/*
 * Defers size-change handling instead of running it inline. onSizeChanged posts a ResizeLayoutTask
 * holding this layout and its new and old width and height to a Handler, so the task runs on a
 * later turn of the creating thread's message loop. setOnResizeListener stores the listener in a
 * package-visible field.
 */
package com.eldanex.live.sdk.ui;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class ResizeLayout extends RelativeLayout {
    /**
     * Built with the no-argument constructor, so it is bound to the Looper of the thread that
     * constructs the view.
     */
    private Handler handler = new Handler();
    RectChangeListener resizeListener;

    //============================================================================================
    // Constructors
    //============================================================================================

    public ResizeLayout(Context context) {
        super(context);
    }

    public ResizeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    //============================================================================================
    // Public
    //============================================================================================

    public void setOnResizeListener(RectChangeListener listener) {
        resizeListener = listener;
    }

    //============================================================================================
    // Overridden Methods
    //============================================================================================

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        handler.post(new ResizeLayoutTask(this, w, h, oldw, oldh));
    }

}
