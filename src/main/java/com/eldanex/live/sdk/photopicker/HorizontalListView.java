/*
 * Lays out every adapter item in a single row and scrolls over them by moving the view's own
 * scroll position. rebuild recreates the children whenever the adapter is set or reports a change.
 * onMeasure and onLayout then size the children and place them left to right, which sets
 * contentWidth and so the scroll limit. dispatchTouchEvent passes every event to a
 * GestureDetector, which drags the list, flings it through the Scroller that computeScroll
 * advances, or turns a tap into an item click; dispatchTouchEvent also decides which events the
 * children still receive.
 */
package com.eldanex.live.sdk.photopicker;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

/**
 * A list laid out left to right: every item of its adapter is a child, as wide as it wants and as
 * high as the list. It scrolls sideways by dragging and flinging, and a tap on an item is reported
 * to the OnItemClickListener.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    private ListAdapter adapter;
    /**
     * The current sideways scroll in pixels, kept within 0..maxOffset() by scrollToOffset.
     */
    private int scrollOffset;
    /**
     * The children's total width plus the side padding, set in onLayout. It is 0 before the first
     * layout, so no scrolling is possible until then.
     */
    private int contentWidth;
    private final Scroller scroller;
    private final GestureDetector gestureDetector;
    /**
     * The view type of each child by index, so rebuild hands an old child back only to an item of
     * the same type.
     */
    private final java.util.ArrayList<Integer> childTypes = new java.util.ArrayList<>();
    /**
     * These three flags describe the current gesture and are reset on every down event.
     */
    private boolean dragging;
    private boolean cancelSent;
    private boolean childTookDown;

    /**
     * Any data change rebuilds every child. The scroll offset is kept and is clamped again at the
     * next layout.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuild();
        }

        @Override
        public void onInvalidated() {
            rebuild();
        }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                dragging = true;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // distanceX is the previous x minus the new x, so moving the finger left raises
                // the offset and brings later items into view.
                scrollToOffset(scrollOffset + (int) distanceX);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // The velocity is negated because a leftward fling must raise the offset. The
                // fling is bounded to 0..maxOffset(), and the redraw request starts computeScroll.
                scroller.fling(scrollOffset, 0, (int) -velocityX, 0, 0, maxOffset(), 0, 0);
                postInvalidateOnAnimation();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (childTookDown) {
                    return false;
                }
                // Children are positioned in content coordinates, so the touch x is shifted by the
                // scroll. For example, a tap at x 50 with scrollX 300 hits the child covering x
                // 350.
                float x = e.getX() + getScrollX();
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (x >= child.getLeft() && x < child.getRight()
                            && e.getY() >= child.getTop() && e.getY() < child.getBottom()) {
                        // A child's index equals its adapter position, because rebuild adds
                        // exactly one child per item, in order.
                        performItemClick(child, i, adapter.getItemId(i));
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter newAdapter) {
        if (adapter != null) {
            adapter.unregisterDataSetObserver(observer);
        }
        adapter = newAdapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        scrollOffset = 0;
        rebuild();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    /**
     * Makes one child per adapter item again, passing the old children back as convert views.
     */
    private void rebuild() {
        View[] old = new View[getChildCount()];
        for (int i = 0; i < old.length; i++) {
            old[i] = getChildAt(i);
        }
        java.util.ArrayList<Integer> oldTypes = new java.util.ArrayList<>(childTypes);
        removeAllViewsInLayout();
        childTypes.clear();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            int type = adapter.getItemViewType(i);
            View convert = null;
            // An old child is handed back only to an item of the same view type.
            for (int j = 0; j < old.length; j++) {
                // Each old child is reused at most once, since it is nulled once taken. Old
                // children that are not reused are dropped.
                if (old[j] != null && oldTypes.get(j) == type) {
                    convert = old[j];
                    old[j] = null;
                    break;
                }
            }
            View child = adapter.getView(i, convert, this);
            LayoutParams params = child.getLayoutParams();
            if (params == null) {
                params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            }
            // Children are added without a layout request each; a single requestLayout follows
            // once all of them are added.
            addViewInLayout(child, -1, params, true);
            childTypes.add(type);
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        int maxChildHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = child.getLayoutParams();
            // A fixed width is kept exactly. A wrap or match width is measured without a limit, so
            // each child takes the width it wants.
            int widthSpec = lp.width >= 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            int heightSpec = lp.height >= 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(height, MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                    ? MeasureSpec.UNSPECIFIED : MeasureSpec.EXACTLY);
            child.measure(widthSpec, heightSpec);
            maxChildHeight = Math.max(maxChildHeight, child.getMeasuredHeight());
        }
        // When the height is not fixed, it becomes the tallest child plus padding, limited by the
        // spec. For example, children 40 and 60 high with 8 padding at top and bottom give 76
        // under AT_MOST 100.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            setMeasuredDimension(getMeasuredWidth(), resolveSize(maxChildHeight + getPaddingTop()
                    + getPaddingBottom(), heightMeasureSpec));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // For example, widths 100 and 80 with 10 padding on each side end at x 190, so
        // contentWidth is 200.
        int x = getPaddingLeft();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x, getPaddingTop(), x + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
        contentWidth = x + getPaddingRight();
        // The offset is clamped again, because fewer or narrower items can lower maxOffset().
        scrollToOffset(scrollOffset);
    }

    private int maxOffset() {
        return Math.max(0, contentWidth - getWidth());
    }

    private void scrollToOffset(int offset) {
        scrollOffset = Math.max(0, Math.min(offset, maxOffset()));
        scrollTo(scrollOffset, 0);
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollToOffset(scroller.getCurrX());
            postInvalidateOnAnimation();
        }
    }

    /**
     * The gesture detector sees every event first. A down event also goes to the children; once
     * the list is dragged they get a cancel and no more of the gesture. A tap makes an item click
     * unless a child took the down event (its own buttons keep their clicks).
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            dragging = false;
            cancelSent = false;
            childTookDown = false;
        }
        if (action == MotionEvent.ACTION_DOWN) {
            // The down goes to the children first; whether one takes it decides whether a later
            // tap becomes an item click.
            childTookDown = super.dispatchTouchEvent(ev);
            gestureDetector.onTouchEvent(ev);
            return true;
        }
        gestureDetector.onTouchEvent(ev);
        // Before a drag, the children get every event. On the first dragged event they get one
        // cancel, made from a copy so the original is left unchanged, and nothing after that.
        if (!dragging) {
            super.dispatchTouchEvent(ev);
        } else if (!cancelSent) {
            cancelSent = true;
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.dispatchTouchEvent(cancel);
            cancel.recycle();
        }
        return true;
    }
}
