/*
 * A frame layout, shown in its own window through a WindowManager, that follows a finger drag by
 * rewriting the x and y of its window layout params, and that treats a touch ending close to where
 * it began as a click. On down it records the finger's raw screen point and the window's origin.
 * Each move sets the window position to that origin plus the finger's total offset and pushes it
 * with updateViewLayout. On up it calls callOnClick if the finger moved under 5 pixels on both
 * axes. Both setters must be called before touches arrive, because onTouchEvent reads these fields
 * without null checks.
 */
package com.eldanex.live.sdk.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.eldanex.live.R;
import com.eldanex.live.lib.util.Logger2;
import com.eldanex.live.lib.util.NetworkUtils;

/**
 * 拖拽控件
 *
 */
public class DragFrameLayout extends FrameLayout {

    private WindowManager.LayoutParams windowLayoutParams;
    private WindowManager windowManager;
    /**
     * Finger position in raw screen pixels at ACTION_DOWN; every move offset is measured from
     * here.
     */
    private int downRawX = 0;
    private int downRawY = 0;
    /**
     * Window position at ACTION_DOWN, so each move adds to a fixed origin rather than piling up
     * offsets.
     */
    private int originX = 0;
    private int originY = 0;

    public DragFrameLayout(Context context) {
        super(context);
        setBackgroundResource(R.drawable.li_bg_float_video_border);
        int padding = NetworkUtils.dip2px(context, 1);
        setPadding(padding, padding, padding, padding);
    }


    public WindowManager.LayoutParams getWindowLayoutParams() {
        return windowLayoutParams;
    }

    public void setWindowLayoutParams(WindowManager.LayoutParams windowLayoutParams) {
        this.windowLayoutParams = windowLayoutParams;
    }

    public WindowManager getWindowManager() {
        return windowManager;
    }

    public void setWindowManager(WindowManager windowManager) {
        this.windowManager = windowManager;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (null == event) {
            return false;
        }
        // Raw coordinates are relative to the screen, so they stay steady while the window moves
        // under the finger; view-relative coordinates would shift with each update.
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = x;
                downRawY = y;
                originX = windowLayoutParams.x;
                originY = windowLayoutParams.y;
                break;
            case MotionEvent.ACTION_UP:
                //判断是否是点击事件
                if (Math.abs(event.getRawX() - downRawX) < 5
                        && Math.abs(event.getRawY() - downRawY) < 5) {
                    // Example: down at (100, 200) and up at (103, 197) gives differences of 3 and
                    // 3, both under 5, so this counts as a click.
                    callOnClick();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: origin x 50, down at raw x 100, move to raw x 130 gives an offset of 30
                // and a window x of 80.
                int offsetX = (int) (event.getRawX() - downRawX);
                int offsetY = (int) (event.getRawY() - downRawY);
                windowLayoutParams.x = originX + offsetX;
                windowLayoutParams.y = originY + offsetY;
                // Any exception from the window update is printed and swallowed, so the gesture
                // goes on.
                try {
                    Logger2.debug("DragFrameLayout", "updateViewLayout");
                    windowManager.updateViewLayout(this,
                            windowLayoutParams);
                } catch (Exception ignore) {
                    ignore.printStackTrace();
                }
                break;
        }

        // Returning true for every non-null event keeps the later events of the gesture coming to
        // this view.
        return true;
    }

}
