/*
 * Runnable that captures a rectangle's left, top, right and bottom and delivers them to the
 * layout's resize listener when run. It does nothing if no listener is set at that moment.
 */
package com.eldanex.live.sdk.ui;

class ResizeAndScreenClearTask implements Runnable {

    ResizeAndScreenClearTask(ResizeAndScreenClearLayout resizeandscreencleanlayout, int i, int j, int k, int l) {
        layout = resizeandscreencleanlayout;
        left = i;
        top = j;
        right = k;
        bottom = l;
    }

    public void run() {
        if (layout.resizeListener != null)
            layout.resizeListener.onRectChanged(left, top, right, bottom);
    }

    final ResizeAndScreenClearLayout layout;
    final int bottom;
    final int left;
    final int right;
    final int top;
}
