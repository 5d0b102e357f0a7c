package com.eldanex.live.sdk.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pager over pre-built page views, shown in list order.
 */
public class ViewPageAdapter extends PagerAdapter {
    private final List<? extends View> pages;

    public ViewPageAdapter(List<? extends View> pages) {
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(pages.get(position));
        return pages.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The page given, as the list may have been rebuilt since (a package gift used up).
        container.removeView((View) object);
    }
}
