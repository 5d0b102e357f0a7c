/*
 * Maps the repeated positions a cycling pager asks for back to the wrapped adapter's own
 * positions, so each adapter page is made and destroyed under its real index.
 */
package com.eldanex.live.lib.widget.InfiniteViewPager;

import android.support.v4.view.PagerAdapter;
import android.view.ViewGroup;

import com.eldanex.live.lib.widget.ui.DelegatingPagerAdapter;

/**
 * Repeats an adapter's pages HorizontalInfiniteCycleViewPager.ROUNDS times; page p shows the
 * adapter's page p modulo its count.
 */
class CycleAdapter extends DelegatingPagerAdapter {

    CycleAdapter(PagerAdapter adapter) {
        super(adapter);
    }

    /**
     * Position modulo the count, e.g. with 3 pages position 3001 gives 1; an empty adapter maps
     * everything to 0 rather than dividing by zero.
     */
    private int real(int position) {
        int count = adapter.getCount();
        return count == 0 ? 0 : position % count;
    }

    @Override
    public int getCount() {
        int count = adapter.getCount();
        return count > 1 ? count * HorizontalInfiniteCycleViewPager.ROUNDS : count;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return adapter.instantiateItem(container, real(position));
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        adapter.destroyItem(container, real(position), object);
    }
}
