package com.eldanex.live.sdk.ui;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;
import android.widget.Scroller;

/**
 * Root layout of a room. A horizontal swipe to the right slides all its content off the screen
 * (the screen is cleared) and a swipe to the left brings it back; a fling decides the direction,
 * otherwise the content settles at the nearer end. Touches that start in a rect registered with
 * setRect are left to the children and the views beneath. Size changes reach the resize listener
 * through a posted ResizeAndScreenClearTask, as in ResizeLayout.
 */
public class ResizeAndScreenClearLayout extends RelativeLayout {

    public static final int MODE_CLEAR = 2;

    public interface ClearScreenCallback {
        void onClearScreenChanged(boolean cleared);
    }

    private final Handler handler = new Handler();
    private final GestureDetector gestureDetector;
    private ClearScreenCallback clearScreenCallback;
    private boolean cleared;
    private int mode = MODE_CLEAR;

    RectChangeListener resizeListener;
    final Scroller scroller;
    SparseArray<Rect> ignoreRects;
    boolean flinging;
    boolean firstScroll;
    /**
     * Axis of the current gesture: 0 horizontal, 1 vertical.
     */
    int scrollDirection;
    boolean horizontalDrag;
    int clearWidth;

    public ResizeAndScreenClearLayout(Context context) {
        this(context, null);
    }

    public ResizeAndScreenClearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new ResizeGestureListener(this));
    }

    public void setOnResizeListener(RectChangeListener listener) {
        resizeListener = listener;
    }

    public void setClearScreenCallback(ClearScreenCallback callback) {
        clearScreenCallback = callback;
    }

    /**
     * Registers, under a key, a rect in screen coordinates whose touches are not taken for the
     * swipe; a later rect under the same key replaces it.
     */
    public void setRect(int key, Rect rect) {
        if (ignoreRects == null) {
            ignoreRects = new SparseArray<>();
        }
        ignoreRects.put(key, rect);
    }

    /**
     * Drops the rect registered under a key.
     */
    public void removeLayer(int key) {
        if (ignoreRects != null) {
            ignoreRects.remove(key);
        }
    }

    /**
     * MODE_CLEAR (the default) lets horizontal swipes clear the screen; any other mode ignores
     * them.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        clearWidth = w;
        if (cleared) {
            scrollTo(-clearWidth, 0);
        }
        handler.post(new ResizeAndScreenClearTask(this, w, h, oldw, oldh));
    }

    /**
     * Keeps the horizontal scroll between -clearWidth (cleared) and 0.
     */
    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(Math.max(-clearWidth, Math.min(0, x)), 0);
    }

    /**
     * Flings towards the cleared end for a rightward velocity, back to 0 otherwise; only during a
     * horizontal drag.
     */
    void startFling(float velocityX) {
        if (scrollDirection != 0 || !horizontalDrag) {
            return;
        }
        settleTo(velocityX > 0 ? -clearWidth : 0);
    }

    private void settleTo(int targetX) {
        int startX = getScrollX();
        scroller.startScroll(startX, 0, targetX - startX, 0, 300);
        invalidate();
        if (targetX == startX) {
            onSettled(targetX);
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            if (scroller.isFinished()) {
                onSettled(getScrollX());
            } else {
                postInvalidate();
            }
        }
    }

    private void onSettled(int x) {
        boolean nowCleared = x != 0 && x == -clearWidth;
        if (nowCleared != cleared) {
            cleared = nowCleared;
            if (clearScreenCallback != null) {
                clearScreenCallback.onClearScreenChanged(cleared);
            }
        }
    }

    private boolean ignored;
    private long lastFedTime = -1;
    private int lastFedAction = -1;

    /**
     * Hands an event to the gesture detector once, although both onInterceptTouchEvent and
     * onTouchEvent may see it. A down event decides whether the gesture is taken at all.
     */
    private void feed(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (ev.getEventTime() == lastFedTime && action == lastFedAction) {
            return;
        }
        lastFedTime = ev.getEventTime();
        lastFedAction = action;
        if (action == MotionEvent.ACTION_DOWN) {
            firstScroll = true;
            horizontalDrag = false;
            flinging = false;
            ignored = mode != MODE_CLEAR || !gestureDetector.onTouchEvent(ev);
        } else if (!ignored) {
            gestureDetector.onTouchEvent(ev);
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            endGesture();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean wasDragging = horizontalDrag;
        feed(ev);
        return horizontalDrag || wasDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean dragged = horizontalDrag;
        feed(ev);
        if (ignored && ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // not taken: the touch goes on to the views beneath (the seats of a registered rect)
            return false;
        }
        if (dragged || horizontalDrag) {
            // A swipe is no click: the view's own handling gets a cancel instead.
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
        } else {
            super.onTouchEvent(ev);
        }
        return true;
    }

    private void endGesture() {
        if (horizontalDrag && !flinging) {
            settleTo(getScrollX() < -clearWidth / 2 ? -clearWidth : 0);
        }
        horizontalDrag = false;
    }
}
