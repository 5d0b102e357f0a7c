/*
 * Gesture listener that drives horizontal scrolling of the layout between scrollX 0 and
 * -clearWidth, using the layout's scroller, flags and ignore rects. onDown halts any fling and
 * decides whether to claim the gesture. The first onScroll fixes the gesture's axis, later scrolls
 * follow only a horizontal drag, and onFling hands the velocity to the layout.
 */
package com.eldanex.live.sdk.ui;

import android.graphics.Rect;
import android.view.MotionEvent;

class ResizeGestureListener extends android.view.GestureDetector.SimpleOnGestureListener {

    ResizeGestureListener(ResizeAndScreenClearLayout resizeandscreencleanlayout) {
        super();
        layout = resizeandscreencleanlayout;
    }

    public boolean onDown(MotionEvent motionevent) {
        boolean flag;
        flag = true;
        // A running fling is jumped to its final x before being stopped, so the layout never rests
        // mid-animation.
        if (!layout.scroller.isFinished()) {
            layout.scrollTo(layout.scroller.getFinalX(), 0);
        }
        layout.scroller.forceFinished(flag);
        if (layout.ignoreRects == null || layout.ignoreRects.size() == 0) return flag;
        // A touch inside one of the registered rects is left to the children
        for (int i = 0; i < layout.ignoreRects.size(); i++) {
            Rect rect = layout.ignoreRects.valueAt(i);
            if (rect == null || !rect.contains((int) motionevent.getRawX(), (int) motionevent.getRawY()))
                continue;
            flag = false;
            break;
        }

        return flag;
    }

    public boolean onFling(MotionEvent motionevent, MotionEvent motionevent1, float v, float v1) {
        layout.flinging = true;
        layout.startFling(v);
        return true;
    }

    public boolean onScroll(MotionEvent motionevent, MotionEvent motionevent1, float v, float v1) {
        if (layout.firstScroll) {
            layout.firstScroll = false;
            // A horizontal drag starts only from a rest edge: at 0 with a negative distance, or at
            // -clearWidth with a positive one. firstScroll must be set true again elsewhere before
            // the next gesture's axis can be decided.
            if (Math.abs(v) >= Math.abs(v1)) {
                layout.scrollDirection = 0;
                if (layout.getScrollX() == 0 && v < 0.0F) {
                    layout.horizontalDrag = true;
                    layout.scrollBy((int) v, 0);
                }
                if (layout.getScrollX() == -layout.clearWidth && v > 0.0F) {
                    layout.horizontalDrag = true;
                    layout.scrollBy((int) v, 0);
                }
            } else {
                layout.scrollDirection = 1;
            }
        } else if (layout.scrollDirection == 0 && layout.horizontalDrag) {
            layout.scrollBy((int) v, 0);
        }
        return true;
    }

    final ResizeAndScreenClearLayout layout;
}
