/*
 * Keeps a list of PageInfo entries for the pages near currentItem and places each child at its
 * position times the client height, so scrolling is a plain vertical scrollTo on this group and
 * the scroll Y alone says which page shows. Touch events feed performDrag while a drag lasts; on
 * release a target page is chosen and settleToItem either jumps or starts the Scroller, which
 * computeScroll steps frame by frame until completeScroll ends the settle. Every scroll change is
 * passed to pageScrolled. Adapter changes arrive through the DataSetObserver, and a restored
 * position waits in the restored fields until an adapter is set.
 */
package com.eldanex.live.lib.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.os.ParcelableCompat;
import android.support.v4.view.AbsSavedState;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Vertical pager of the live rooms: one full-size page per adapter position, stacked top to
 * bottom, switched by dragging or flinging up and down. Only the current page and its neighbours
 * exist as views. It reports to a ViewPager.OnPageChangeListener and calls a
 * ViewPager.PageTransformer with each page's distance from the current one, in pages, after every
 * scroll step; the listener hears of the step first.
 *
 * While paging is locked a drag moves nothing; the OnPageSwitchListener is told of the attempt,
 * once per gesture.
 */
public class RoomViewPager extends ViewGroup {

    public interface OnPageSwitchListener {
        void onPageSwitch();
    }

    /**
     * A page the adapter made: its object and its position.
     */
    static class PageInfo {
        /**
         * What instantiateItem returned; matched to a child through isViewFromObject.
         */
        Object object;
        /**
         * Adapter position; updated in place when the adapter reports that the page moved.
         */
        int position;
    }

    /**
     * A child with the position it is drawn in; sorted by PageOrderComparator.
     */
    static class PageOrderEntry {
        final View view;
        /**
         * Sort key: the page's adapter position, or Integer.MAX_VALUE for a child that matches no
         * page.
         */
        final int order;

        PageOrderEntry(View view, int order) {
            this.view = view;
            this.order = order;
        }
    }

    /**
     * Pages kept on each side of the current one; this also bounds how far a single drag may
     * scroll.
     */
    private static final int OFFSCREEN_PAGES = 1;
    /**
     * Longest settle animation in milliseconds; smoothScrollTo clamps its duration to 150 up to
     * this.
     */
    private static final int MAX_SETTLE_DURATION = 600;
    /**
     * Least drag distance, in dp, for a release to count as a fling; converted to pixels once in
     * the constructor.
     */
    private static final int MIN_FLING_DISTANCE_DP = 25;

    private PagerAdapter adapter;
    private final ArrayList<PageInfo> pages = new ArrayList<>();
    private final ArrayList<PageOrderEntry> drawingOrder = new ArrayList<>();
    /**
     * Clamped into 0..count-1 whenever populate runs with a non-empty adapter.
     */
    private int currentItem;
    /**
     * Position from a restored state that arrived before any adapter; -1 means none is pending,
     * and setAdapter applies and clears it.
     */
    private int restoredCurItem = -1;
    private Parcelable restoredAdapterState;
    private ClassLoader restoredClassLoader;

    private final Scroller scroller;
    private final ScrollSettleRunnable settleRunnable = new ScrollSettleRunnable(this);
    private int scrollState = ViewPager.SCROLL_STATE_IDLE;
    /**
     * True until the first layout after attach: while set, item changes only record the position,
     * and onLayout jumps there without animation.
     */
    private boolean firstLayout = true;
    /**
     * Set when populate made new pages: once they are laid out, the transformer sees them in
     * place.
     */
    private boolean pagesAdded;
    /**
     * Set around populate in onMeasure, so new children are added with addViewInLayout and no
     * further layout is requested.
     */
    private boolean inLayout;

    private ViewPager.OnPageChangeListener pageListener;
    private ViewPager.PageTransformer transformer;
    private boolean reverseDrawingOrder;
    private OnPageSwitchListener switchListener;
    private boolean pagingLocked;
    /**
     * Keeps the OnPageSwitchListener to one call per gesture; startGesture resets it.
     */
    private boolean switchReported;

    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    /**
     * Minimum fling distance in pixels, e.g. 25 dp at density 2 gives 50.
     */
    private final int flingDistance;
    private VelocityTracker velocityTracker;
    private boolean dragging;
    /**
     * initialX and initialY are the down point, for the slop test and the fling distance; lastY is
     * the previous move's Y, for per-event drag deltas.
     */
    private float initialX, initialY, lastY;

    /**
     * Both callbacks resync the page list with the adapter.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataSetChanged();
        }

        @Override
        public void onInvalidated() {
            dataSetChanged();
        }
    };

    public RoomViewPager(Context context) {
        this(context, null);
    }

    public RoomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setFocusable(true);
        // Every settle runs on this Scroller with the OutQuintInterpolator curve.
        scroller = new Scroller(context, new OutQuintInterpolator());
        ViewConfiguration config = ViewConfiguration.get(context);
        // Paging slop: the distance a vertical move must exceed before it counts as a drag.
        touchSlop = config.getScaledPagingTouchSlop();
        minFlingVelocity = config.getScaledMinimumFlingVelocity();
        maxFlingVelocity = config.getScaledMaximumFlingVelocity();
        flingDistance = (int) (MIN_FLING_DISTANCE_DP * context.getResources().getDisplayMetrics().density);
    }

    //============================================================================================
    // Public
    //============================================================================================

    public void setAdapter(PagerAdapter newAdapter) {
        // The old adapter's pages are destroyed in one startUpdate/finishUpdate batch and the
        // scroll is reset, so the old adapter releases every page it made here.
        if (adapter != null) {
            adapter.unregisterDataSetObserver(observer);
            adapter.startUpdate(this);
            for (PageInfo page : pages) {
                adapter.destroyItem(this, page.position, page.object);
            }
            adapter.finishUpdate(this);
            pages.clear();
            currentItem = 0;
            scrollTo(0, 0);
        }
        adapter = newAdapter;
        if (adapter == null) {
            return;
        }
        adapter.registerDataSetObserver(observer);
        // A restored state waiting for this adapter wins: its position is applied unconditionally,
        // then the pending fields are cleared.
        if (restoredCurItem >= 0) {
            adapter.restoreState(restoredAdapterState, restoredClassLoader);
            setCurrentItemInternal(restoredCurItem, false, true);
            restoredCurItem = -1;
            restoredAdapterState = null;
            restoredClassLoader = null;
        } else if (!firstLayout) {
            populate();
        } else {
            requestLayout();
        }
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Moves to a page, with a scroll animation once the pager has been laid out.
     */
    public void setCurrentItem(int item) {
        // Before the first layout there is nothing to animate, so the move is a jump.
        setCurrentItemInternal(item, !firstLayout, false);
    }

    public void scrollToPage(int item, boolean smooth) {
        setCurrentItemInternal(item, smooth, false);
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageListener = listener;
    }

    /**
     * @param reverseDrawingOrder true draws the pages from the last position to the first
     */
    public void applyPageTransformer(boolean reverseDrawingOrder, ViewPager.PageTransformer transformer) {
        this.transformer = transformer;
        this.reverseDrawingOrder = reverseDrawingOrder;
        // A custom child drawing order is only used while a transformer is set.
        setChildrenDrawingOrderEnabled(transformer != null);
        if (!firstLayout) {
            populate();
        }
    }

    public void setPagingLocked(boolean locked) {
        pagingLocked = locked;
    }

    public void setOnStartScrollListener(OnPageSwitchListener listener) {
        switchListener = listener;
    }

    //============================================================================================
    // Pages
    //============================================================================================

    private int clientHeight() {
        // Page height: every page is this tall, and page p starts at scroll Y p times it.
        return getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
    }

    /**
     * Linear scan over the kept pages; returns null for a child not made through this list.
     */
    private PageInfo pageForChild(View child) {
        for (PageInfo page : pages) {
            if (adapter.isViewFromObject(child, page.object)) {
                return page;
            }
        }
        return null;
    }

    private PageInfo pageAt(int position) {
        for (PageInfo page : pages) {
            if (page.position == position) {
                return page;
            }
        }
        return null;
    }

    /**
     * Makes the pages from the current one minus OFFSCREEN_PAGES to plus OFFSCREEN_PAGES and drops
     * the others, then tells the adapter which page is the current one.
     */
    void populate() {
        // Skipped while settling, so the page set does not change under a running animation.
        if (adapter == null || scrollState == ViewPager.SCROLL_STATE_SETTLING) {
            return;
        }
        int count = adapter.getCount();
        if (count == 0) {
            return;
        }
        // Clamp, e.g. after items were removed: currentItem 7 with 5 items becomes 4, and pages 3
        // and 4 are kept.
        currentItem = Math.max(0, Math.min(currentItem, count - 1));
        int first = Math.max(0, currentItem - OFFSCREEN_PAGES);
        int last = Math.min(count - 1, currentItem + OFFSCREEN_PAGES);
        boolean changed = false;
        adapter.startUpdate(this);
        // Walks backwards so removing by index does not skip the next entry.
        for (int i = pages.size() - 1; i >= 0; i--) {
            PageInfo page = pages.get(i);
            if (page.position < first || page.position > last) {
                pages.remove(i);
                adapter.destroyItem(this, page.position, page.object);
                changed = true;
            }
        }
        for (int position = first; position <= last; position++) {
            if (pageAt(position) == null) {
                PageInfo page = new PageInfo();
                page.position = position;
                page.object = adapter.instantiateItem(this, position);
                pages.add(page);
                // New pages are not laid out yet; onLayout uses this flag to run the transformer
                // once they are in place.
                pagesAdded = true;
                changed = true;
            }
        }
        PageInfo current = pageAt(currentItem);
        // setPrimaryItem gets null when the current page could not be found.
        adapter.setPrimaryItem(this, currentItem, current == null ? null : current.object);
        adapter.finishUpdate(this);
        // Drawing order is rebuilt from the page positions before the next draw.
        sortDrawingOrder();
        // During measure a layout is already under way, so a second request is skipped.
        if (changed && !inLayout) {
            requestLayout();
        }
    }

    private void sortDrawingOrder() {
        drawingOrder.clear();
        if (transformer == null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            PageInfo page = pageForChild(child);
            drawingOrder.add(new PageOrderEntry(child, page == null ? Integer.MAX_VALUE : page.position));
        }
        Collections.sort(drawingOrder, new PageOrderComparator());
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        // Falls back to the natural order when the sorted list is out of step with the children,
        // e.g. after a child was added outside populate.
        if (drawingOrder.size() != childCount) {
            return i;
        }
        // Mirrors the index into the sorted list when reverse drawing is on.
        int index = reverseDrawingOrder ? childCount - 1 - i : i;
        int child = indexOfChild(drawingOrder.get(index).view);
        // A view no longer in the group falls back to the default index.
        return child < 0 ? i : child;
    }

    private void dataSetChanged() {
        boolean changed = false;
        int oldCurrent = currentItem;
        adapter.startUpdate(this);
        for (int i = pages.size() - 1; i >= 0; i--) {
            PageInfo page = pages.get(i);
            // The adapter says, per page, whether it stayed, moved or is gone.
            int position = adapter.getItemPosition(page.object);
            if (position == PagerAdapter.POSITION_UNCHANGED) {
                continue;
            }
            changed = true;
            if (position == PagerAdapter.POSITION_NONE) {
                pages.remove(i);
                adapter.destroyItem(this, page.position, page.object);
            } else {
                // If the current page moved, the selection follows it to its new position.
                if (page.position == currentItem) {
                    currentItem = position;
                }
                page.position = position;
            }
        }
        adapter.finishUpdate(this);
        // Also repopulates when no pages exist, e.g. the adapter was empty before and has items
        // now.
        if (changed || pages.isEmpty()) {
            if (currentItem != oldCurrent) {
                // A moved current page needs a forced jump to its new scroll offset; otherwise
                // populate just fills the gaps.
                setCurrentItemInternal(currentItem, false, true);
            } else {
                populate();
            }
        }
    }

    @Override
    public void addView(View child, int index, LayoutParams params) {
        // Pages made during onMeasure must not request another layout, so they go in through
        // addViewInLayout.
        if (inLayout) {
            addViewInLayout(child, index, params == null ? generateDefaultLayoutParams() : params);
        } else {
            super.addView(child, index, params);
        }
    }

    //============================================================================================
    // Scrolling
    //============================================================================================

    void setScrollState(int state) {
        // A repeated state is not reported to the listener.
        if (scrollState == state) {
            return;
        }
        scrollState = state;
        if (pageListener != null) {
            pageListener.onPageScrollStateChanged(state);
        }
    }

    private void setCurrentItemInternal(int item, boolean smooth, boolean always) {
        // There is nothing to select without items.
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        // The same item is ignored unless forced or no pages exist yet; restore and data changes
        // force it.
        if (!always && item == currentItem && !pages.isEmpty()) {
            return;
        }
        boolean selectedChanged = item != currentItem;
        // Before the first layout the height is unknown, so only the position is stored and
        // onLayout scrolls there.
        if (firstLayout) {
            currentItem = item;
            if (selectedChanged && pageListener != null) {
                pageListener.onPageSelected(item);
            }
            requestLayout();
            return;
        }
        currentItem = item;
        // Pages around the target are made first, so they exist while the scroll moves toward it.
        populate();
        settleToItem(item, smooth, 0, selectedChanged);
    }

    private void settleToItem(int item, boolean smooth, int velocity, boolean dispatchSelected) {
        // Target scroll, e.g. item 3 with a 1920 px client height gives 5760.
        int destY = clientHeight() * item;
        // A smooth move announces the selected page once the animation starts; a jump announces it
        // first, then ends any running settle and scrolls straight there.
        if (smooth) {
            smoothScrollTo(destY, velocity);
            if (dispatchSelected && pageListener != null) {
                pageListener.onPageSelected(item);
            }
        } else {
            if (dispatchSelected && pageListener != null) {
                pageListener.onPageSelected(item);
            }
            completeScroll(false);
            scrollTo(0, destY);
            pageScrolled(destY);
        }
    }

    private void smoothScrollTo(int y, int velocity) {
        int startY = getScrollY();
        int dy = y - startY;
        if (dy == 0) {
            completeScroll(false);
            populate();
            setScrollState(ViewPager.SCROLL_STATE_IDLE);
            return;
        }
        setScrollState(ViewPager.SCROLL_STATE_SETTLING);
        int height = Math.max(1, clientHeight());
        int duration;
        velocity = Math.abs(velocity);
        if (velocity > 0) {
            // With a fling speed the time is distance over speed, doubled, e.g. 960 px at 4800
            // px/s gives 400 ms.
            duration = Math.round(2000f * Math.abs(dy) / velocity);
        } else {
            // Without one it grows with distance: a full page takes 500 ms, half a page 375 ms.
            duration = (int) (250 + 250f * Math.abs(dy) / height);
        }
        // Clamped to 150..600 ms, so the 500 ms full page stands and a 1000 ms fling becomes 600.
        duration = Math.max(150, Math.min(duration, MAX_SETTLE_DURATION));
        scroller.startScroll(0, startY, 0, dy, duration);
        ViewCompat.postInvalidateOnAnimation(this);
    }

    @Override
    public void computeScroll() {
        // Each frame moves to the scroller's current Y and asks for another frame until the
        // animation is finished.
        if (!scroller.isFinished() && scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            if (y != getScrollY()) {
                scrollTo(0, y);
                pageScrolled(y);
            }
            ViewCompat.postInvalidateOnAnimation(this);
            return;
        }
        // Animation done: the settle end is posted to the next animation frame rather than run
        // inside this draw pass.
        completeScroll(true);
    }

    /**
     * Ends a running settle at its destination; the idle state and the repopulation then follow
     * through the settle runnable, posted or run at once.
     */
    private void completeScroll(boolean post) {
        // Only a settle has anything to end.
        boolean settling = scrollState == ViewPager.SCROLL_STATE_SETTLING;
        if (!settling) {
            return;
        }
        scroller.abortAnimation();
        // After the abort the scroller's current Y is its final Y, so the pages land on the
        // destination.
        int y = scroller.getCurrY();
        if (y != getScrollY()) {
            scrollTo(0, y);
            pageScrolled(y);
        }
        if (post) {
            ViewCompat.postOnAnimation(this, settleRunnable);
        } else {
            settleRunnable.run();
        }
    }

    /**
     * Reports the page at the top of the screen and how far the next one has come in, then hands
     * each page's distance from the current position to the transformer.
     */
    private void pageScrolled(int y) {
        int height = clientHeight();
        if (height <= 0) {
            return;
        }
        // Splits the scroll into page and fraction, e.g. y 2880 with height 1920 gives position 1,
        // 960 px and offset 0.5.
        int position = y / height;
        int offsetPixels = y - position * height;
        float offset = (float) offsetPixels / height;
        if (pageListener != null) {
            pageListener.onPageScrolled(position, offset, offsetPixels);
        }
        if (transformer != null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                // Child distance in pages from the viewport top: 0 for the page shown, -1 for the
                // one above, 1 for the one below.
                float pagePosition = (float) (child.getTop() - getPaddingTop() - y) / height;
                transformer.transformPage(child, pagePosition);
            }
        }
    }

    //============================================================================================
    // Measure and layout
    //============================================================================================

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes all the space the parent allows; children then fill the client area exactly.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        inLayout = true;
        // populate runs here so the pages exist before they are measured.
        populate();
        inLayout = false;
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int childWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int childHeight = MeasureSpec.makeMeasureSpec(clientHeight(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.measure(childWidth, childHeight);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A height change moves every page's offset, so the scroll is reset to the current page
        // without animation.
        if (h != oldh && !firstLayout) {
            scroller.abortAnimation();
            int y = currentItem * clientHeight();
            scrollTo(0, y);
            pageScrolled(y);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = clientHeight();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            PageInfo page = pageForChild(child);
            if (page == null || child.getVisibility() == GONE) {
                continue;
            }
            // Page p sits p client heights below the top padding, matching scroll Y p times the
            // height.
            int top = getPaddingTop() + page.position * height;
            child.layout(getPaddingLeft(), top, getPaddingLeft() + child.getMeasuredWidth(),
                    top + child.getMeasuredHeight());
        }
        // The first layout jumps to the pending current item without announcing it again.
        if (firstLayout) {
            settleToItem(currentItem, false, 0, false);
        } else if (pagesAdded && scrollState == ViewPager.SCROLL_STATE_IDLE) {
            pageScrolled(getScrollY());
        }
        pagesAdded = false;
        firstLayout = false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-attaching starts over as if never laid out, so the next layout jumps to the current
        // page.
        firstLayout = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        // A pending settle end or animation must not run on a detached view.
        removeCallbacks(settleRunnable);
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
        super.onDetachedFromWindow();
    }

    //============================================================================================
    // Touch
    //============================================================================================

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // Gesture ended: tracking resets and the child keeps the event.
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            endDrag();
            return false;
        }
        if (action == MotionEvent.ACTION_DOWN) {
            startGesture(ev);
            if (scrollState == ViewPager.SCROLL_STATE_SETTLING && !pagingLocked) {
                // A touch during a settle catches the pages where they are.
                scroller.abortAnimation();
                dragging = true;
                setScrollState(ViewPager.SCROLL_STATE_DRAGGING);
            }
        } else if (action == MotionEvent.ACTION_MOVE && !dragging) {
            checkDragStart(ev);
        }
        // Once dragging, the rest of the gesture comes to onTouchEvent.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (adapter == null || adapter.getCount() == 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // startGesture clears dragging, but a drag caught mid-settle by
                // onInterceptTouchEvent must survive it.
                boolean caught = dragging;
                startGesture(ev);
                dragging = caught;
                velocityTracker.addMovement(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    checkDragStart(ev);
                }
                // Checked again because checkDragStart may have just started the drag.
                if (dragging) {
                    performDrag(ev.getY());
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    // Pixels per second, capped at the system maximum; positive means the finger
                    // is moving down.
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    int velocity = (int) velocityTracker.getYVelocity();
                    int height = Math.max(1, clientHeight());
                    int scrollY = getScrollY();
                    // Page at the top of the screen and how far the one below has come in.
                    int page = scrollY / height;
                    float offset = (float) (scrollY - page * height) / height;
                    int totalDelta = (int) (ev.getY() - initialY);
                    int target;
                    // A fling needs both distance and speed: moving down goes back to the page
                    // above, moving up goes to the one below; otherwise the nearer page wins, e.g.
                    // offset 0.6 over page 2 settles on 3.
                    if (Math.abs(totalDelta) > flingDistance && Math.abs(velocity) > minFlingVelocity) {
                        target = velocity > 0 ? page : page + 1;
                    } else {
                        target = offset >= 0.5f ? page + 1 : page;
                    }
                    // Clamped so a fling past either end stays on the first or last page.
                    target = Math.max(0, Math.min(target, adapter.getCount() - 1));
                    boolean selectedChanged = target != currentItem;
                    currentItem = target;
                    populate();
                    settleToItem(target, true, velocity, selectedChanged);
                }
                endDrag();
                break;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // A cancelled drag settles back on the current page.
                    settleToItem(currentItem, true, 0, false);
                }
                endDrag();
                break;
            default:
                break;
        }
        return true;
    }

    private void startGesture(MotionEvent ev) {
        initialX = ev.getX();
        initialY = lastY = ev.getY();
        dragging = false;
        switchReported = false;
    }

    private void checkDragStart(MotionEvent ev) {
        float dx = Math.abs(ev.getX() - initialX);
        float dy = Math.abs(ev.getY() - initialY);
        // A drag must be mostly vertical and past the slop; a sideways move is left to the
        // children.
        if (dy <= touchSlop || dy <= dx) {
            return;
        }
        // Locked: the attempt is reported once and no drag starts.
        if (pagingLocked) {
            if (!switchReported && switchListener != null) {
                switchReported = true;
                switchListener.onPageSwitch();
            }
            return;
        }
        dragging = true;
        // Deltas count from here, so the slop distance does not make the page jump.
        lastY = ev.getY();
        if (getParent() != null) {
            // Parents stop intercepting for the rest of the gesture.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        setScrollState(ViewPager.SCROLL_STATE_DRAGGING);
    }

    private void performDrag(float y) {
        int height = clientHeight();
        // A finger moving up gives a positive delta and scrolls toward later pages.
        float delta = lastY - y;
        lastY = y;
        // The drag range stops at the neighbours that exist, e.g. current 0 of 5 allows scroll Y
        // from 0 up to one page height.
        int min = Math.max(0, currentItem - OFFSCREEN_PAGES) * height;
        int max = Math.min(adapter.getCount() - 1, currentItem + OFFSCREEN_PAGES) * height;
        int target = (int) Math.max(min, Math.min(max, getScrollY() + delta));
        scrollTo(0, target);
        pageScrolled(target);
    }

    private void endDrag() {
        dragging = false;
        if (velocityTracker != null) {
            // The tracker goes back to the pool; the next onTouchEvent obtains a fresh one.
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    //============================================================================================
    // State
    //============================================================================================

    @Override
    protected Parcelable onSaveInstanceState() {
        SavedState state = new SavedState(super.onSaveInstanceState());
        state.position = currentItem;
        if (adapter != null) {
            // Adapter state is saved with the position, so a restore can rebuild both.
            state.adapterState = adapter.saveState();
        }
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable parcelable) {
        if (!(parcelable instanceof SavedState)) {
            super.onRestoreInstanceState(parcelable);
            return;
        }
        SavedState state = (SavedState) parcelable;
        super.onRestoreInstanceState(state.getSuperState());
        // With an adapter already set the state applies now; otherwise it waits in the restored
        // fields for setAdapter.
        if (adapter != null) {
            adapter.restoreState(state.adapterState, state.loader);
            setCurrentItemInternal(state.position, false, true);
        } else {
            restoredCurItem = state.position;
            restoredAdapterState = state.adapterState;
            restoredClassLoader = state.loader;
        }
    }

    public static class SavedState extends AbsSavedState {
        int position;
        Parcelable adapterState;
        ClassLoader loader;

        SavedState(Parcelable superState) {
            super(superState);
        }

        SavedState(Parcel in, ClassLoader loader) {
            super(in, loader);
            // Falls back to this class's loader when the parcel gives none.
            if (loader == null) {
                loader = getClass().getClassLoader();
            }
            // Fields are read in the order writeToParcel writes them.
            position = in.readInt();
            adapterState = in.readParcelable(loader);
            this.loader = loader;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(position);
            out.writeParcelable(adapterState, flags);
        }

        public static final Parcelable.Creator<SavedState> CREATOR =
                ParcelableCompat.newCreator(new SavedStateCreator());
    }
}
