/*
 * A ViewPager adapter over a list of prepared page views, where each page view is its own key.
 * instantiateItem adds the page at the position to the container and returns it, isViewFromObject
 * matches by identity, and destroyItem removes the page at that position again. setList swaps the
 * page list and tells the pager to refresh.
 */
package com.eldanex.live.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.eldanex.live.lib.util.LiveLog;

import java.util.List;

public class HomePagerAdapter extends PagerAdapter {
    private List<ViewGroup> pages;

    public HomePagerAdapter(List<ViewGroup> pages) {
        this.pages = pages;
    }

    public void setList(List<ViewGroup> pages) {
        this.pages = pages;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View v, Object obj) {
        // Pages are returned as their own keys, so the view and the key are the same object.
        return v == obj;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {//初始化item布局
        LiveLog.log("HomePagerAdapter","position-->"+position);
        container.addView(pages.get(position));
        return pages.get(position);
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        // The page is looked up by position in the current list rather than taken from the object
        // argument.
        container.removeView(pages.get(position));
    }
}
