package com.eldanex.live.lib.widget.ui;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * A pager adapter that shows another adapter's pages under its own positions: the view checks
 * and the update brackets go straight to the wrapped adapter. LoopPagerAdapterWrapper and the
 * cycle pager's adapter build on it.
 */
public abstract class DelegatingPagerAdapter extends PagerAdapter {
    protected final PagerAdapter adapter;

    protected DelegatingPagerAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return adapter.isViewFromObject(view, object);
    }

    @Override
    public void startUpdate(ViewGroup container) {
        adapter.startUpdate(container);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        adapter.finishUpdate(container);
    }
}
