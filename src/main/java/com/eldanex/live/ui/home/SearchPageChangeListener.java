/*
 * Keeps the search tabs in step with the pager by passing each newly selected page index to the
 * activity's selectTab.
 */
package com.eldanex.live.ui.home;

import android.support.v4.view.ViewPager;

class SearchPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final SearchActivity activity;

    SearchPageChangeListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.selectTab(position);
    }
}
