/*
 * Runnable that passes a captured left, top, right and bottom to the resize layout's listener when
 * run, skipping the call if no listener is set.
 */
package com.eldanex.live.sdk.ui;

class ResizeLayoutTask implements Runnable {

    ResizeLayoutTask(ResizeLayout resizelayout, int i, int j, int k, int l) {
        layout = resizelayout;
        left = i;
        top = j;
        right = k;
        bottom = l;
    }

    @Override
    public void run() {
        if (layout.resizeListener != null)
            layout.resizeListener.onRectChanged(left, top, right, bottom);
    }

    final ResizeLayout layout;
    final int bottom;
    final int left;
    final int right;
    final int top;
}
