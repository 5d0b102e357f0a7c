/*
 * Page listener for the room pager. onPageScrolled stores the current offset in offsetHolder[0]
 * and the page index on the activity. onPageSelected shifts initialPage into lastPosition, records
 * the new page and its adjusted target, and jumps to that target when the anchor at i modulo the
 * anchor count is not visible.
 */
package com.eldanex.live.sdk.ui;

import com.eldanex.live.sdk.bean.RoomInfoBean;

class RoomPageChangeListener extends android.support.v4.view.ViewPager.SimpleOnPageChangeListener {

    RoomPageChangeListener(RoomActivity roomactivity, float af[]) {
        this.activity = roomactivity;
        this.offsetHolder = af;
    }

    public void onPageScrolled(int i, float f, int j) {
        offsetHolder[0] = f;
        activity.currentPageIndex = i;
    }

    public void onPageSelected(int i) {
        activity.lastPosition = activity.initialPage;
        activity.initialPage = i;
        activity.targetPage = activity.adjustPageIndex(activity.initialPage);
        if (!activity.anchorAdapter.getAnchors().get(i % activity.anchorAdapter.getAnchorCount()).isVisible)
            activity.viewPager.setCurrentItem(activity.targetPage);
    }

    final RoomActivity activity;
    final float offsetHolder[];
}
