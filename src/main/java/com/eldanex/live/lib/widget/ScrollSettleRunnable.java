/*
 * Runnable that sets the given pager's scroll state to 0 and then calls populate on it, in that
 * order.
 */
package com.eldanex.live.lib.widget;

class ScrollSettleRunnable implements Runnable {
    final RoomViewPager pager;

    ScrollSettleRunnable(RoomViewPager pager) {
        this.pager = pager;
    }

    public void run() {
        this.pager.setScrollState(0);
        this.pager.populate();
    }
}
