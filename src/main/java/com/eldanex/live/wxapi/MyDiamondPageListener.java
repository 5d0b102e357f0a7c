/*
 * Page listener for the diamond screen's ViewPager that reacts only when a page becomes selected,
 * passing the new index to the activity's showPageIcons. Scroll progress and scroll-state changes
 * are ignored.
 */
package com.eldanex.live.wxapi;

import android.support.v4.view.ViewPager;

class MyDiamondPageListener implements ViewPager.OnPageChangeListener {
    final MyDiamondActivity activity;

    MyDiamondPageListener(MyDiamondActivity activity) {
        this.activity = activity;
    }

    @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        this.activity.showPageIcons(position);
    }

    @Override public void onPageScrollStateChanged(int state) {
    }
}
