// Small working replacement for com.handmark.pulltorefresh.library.PullToRefreshBase
// (Android-PullToRefresh, not served here). A vertical layout of header, refreshable view and
// footer, the header and footer kept just out of sight. Dragging down at the top of the view (or up
// at its end) pulls the header (footer) into sight; released once it is fully out, the layout stays
// refreshing and calls the listener's onPullDownToRefresh or onPullUpToRefresh until
// onRefreshComplete.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * Moves the header or footer in instant scrollTo jumps, both on release and in onRefreshComplete,
 * where the library animates the scroll, and a new instance allows pulls from both ends, where the
 * library's default mode is PULL_FROM_START.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * Has no MANUAL_REFRESH_ONLY, which the library's Mode also offers.
     */
    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean permitsPullFromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean permitsPullFromEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private static final float FRICTION = 2f;

    private final T refreshableView;
    private final int touchSlop;
    private Mode mode = Mode.BOTH;
    private OnRefreshListener2<T> listener;
    private LoadingLayoutBase header;
    private LoadingLayoutBase footer;
    private LoadingLayoutBase pulled;
    private float initialY;
    private boolean dragging;
    private boolean released;
    private boolean refreshing;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    protected abstract boolean isReadyForPullStart();

    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return refreshableView;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        this.listener = listener;
    }

    public void setHeaderLayout(LoadingLayoutBase layout) {
        if (header != null) {
            removeView(header);
        }
        header = layout;
        addView(layout, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setFooterLayout(LoadingLayoutBase layout) {
        if (footer != null) {
            removeView(footer);
        }
        footer = layout;
        addView(layout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Ends a refresh: the header or footer is reset and hidden again. */
    public void onRefreshComplete() {
        refreshing = false;
        if (pulled != null) {
            pulled.reset();
            pulled = null;
        }
        scrollTo(0, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Negative padding puts the header above and the footer below the visible area.
        int top = header != null ? -header.getMeasuredHeight() : 0;
        int bottom = footer != null ? -footer.getMeasuredHeight() : 0;
        if (getPaddingTop() != top || getPaddingBottom() != bottom) {
            setPadding(0, top, 0, bottom);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (refreshing || mode == Mode.DISABLED) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfPulled(event.getY() - initialY);
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (refreshing || mode == Mode.DISABLED) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    startDragIfPulled(event.getY() - initialY);
                }
                if (dragging) {
                    pull(event.getY() - initialY);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    release();
                }
                return true;
            default:
                return false;
        }
    }

    private void startDragIfPulled(float dy) {
        if (dy > touchSlop && header != null && mode.permitsPullFromStart() && isReadyForPullStart()) {
            pulled = header;
        } else if (-dy > touchSlop && footer != null && mode.permitsPullFromEnd() && isReadyForPullEnd()) {
            pulled = footer;
        } else {
            return;
        }
        dragging = true;
        released = false;
        pulled.pullToRefresh();
    }

    private void pull(float dy) {
        int distance = Math.max(0, Math.round((pulled == header ? dy : -dy) / FRICTION));
        scrollTo(0, pulled == header ? -distance : distance);
        int size = Math.max(1, pulled.getContentSize());
        pulled.onPull(distance / (float) size);
        boolean farEnough = distance >= size;
        if (farEnough != released) {
            released = farEnough;
            if (farEnough) {
                pulled.releaseToRefresh();
            } else {
                pulled.pullToRefresh();
            }
        }
    }

    private void release() {
        if (!released) {
            onRefreshComplete();
            return;
        }
        refreshing = true;
        int size = pulled.getContentSize();
        scrollTo(0, pulled == header ? -size : size);
        pulled.refreshing();
        if (listener != null) {
            if (pulled == header) {
                listener.onPullDownToRefresh(this);
            } else {
                listener.onPullUpToRefresh(this);
            }
        }
    }
}
