package com.eldanex.live.ui.home;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * One page per entry of the activity's fragments list, in list order.
 */
class SearchPagerAdapter extends FragmentPagerAdapter {
    final SearchActivity activity;

    SearchPagerAdapter(SearchActivity activity) {
        super(activity.getSupportFragmentManager());
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        return activity.fragments.get(position);
    }

    @Override
    public int getCount() {
        return activity.fragments.size();
    }
}
