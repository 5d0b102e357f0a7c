package com.eldanex.live.lib.widget.InfiniteViewPager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * Horizontal pager that cycles: with more than one page it shows the adapter's pages over and
 * over in both directions, starting on the first. getAdapter returns the adapter set, and
 * getRealItem the adapter position of the current page. The page listeners get the pager's own
 * positions.
 */
public class HorizontalInfiniteCycleViewPager extends ViewPager {
    /**
     * How many times the adapter's pages are repeated; the pager starts in the middle.
     */
    static final int ROUNDS = 1000;

    private PagerAdapter realAdapter;

    public HorizontalInfiniteCycleViewPager(Context context) {
        super(context);
    }

    public HorizontalInfiniteCycleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        realAdapter = adapter;
        if (adapter == null) {
            super.setAdapter(null);
            return;
        }
        super.setAdapter(new CycleAdapter(adapter));
        int count = adapter.getCount();
        if (count > 1) {
            setCurrentItem(count * (ROUNDS / 2), false);
        }
    }

    @Override
    public PagerAdapter getAdapter() {
        return realAdapter;
    }

    public int getRealItem() {
        int count = realAdapter == null ? 0 : realAdapter.getCount();
        return count == 0 ? 0 : getCurrentItem() % count;
    }
}
