/*
 * Pager page-switch callback that only shows the activity's multi-mic tips each time the pager
 * reports a switch.
 */
package com.eldanex.live.sdk.ui;

import com.eldanex.live.lib.widget.RoomViewPager;

class RoomPagerSwitchListener implements RoomViewPager.OnPageSwitchListener {

    RoomPagerSwitchListener(RoomActivity roomactivity) {
        this.activity = roomactivity;
    }

    @Override
    public void onPageSwitch() {
        activity.showMultimicTips();
    }

    final RoomActivity activity;
}
