/*
 * Page transformer that performs the room switch once the pager settles. When the page whose view
 * id equals currentPageIndex is reached with a zero offset and differs from lastPageIndex, it
 * moves the shared rootContainer into that page and switches the activity to the matching anchor's
 * room. Writing -1 to offsetHolder[0] keeps the switch from repeating until a new offset is
 * stored.
 */
package com.eldanex.live.sdk.ui;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.eldanex.live.lib.util.Logger2;
import com.eldanex.live.sdk.bean.RoomInfoBean;

import java.util.ArrayList;

class RoomPageTransformer implements ViewPager.PageTransformer {

    RoomPageTransformer(RoomActivity roomactivity, float af[]) {
        this.activity = roomactivity;
        this.offsetHolder = af;
    }

    public void transformPage(View view, float f) {
        ViewGroup vg = (ViewGroup) view;
        if (vg.getId() == activity.currentPageIndex && offsetHolder[0] == 0.0F && activity.lastPageIndex != vg.getId()) {
            Logger2.info("RoomActivity", (new StringBuilder()).append("onPageTransformer,switch room start\uFF0Cid:").
                    append(vg.getId()).append("   postion:").append(f).append("   mEnterIndex:").append(activity.pendingPageIndex).toString());
            offsetHolder[0] = -1F;
            ViewGroup vg2 = (ViewGroup) vg.getChildAt(1);
            ViewParent viewparent = activity.rootContainer.getParent();
            // A view can have only one parent, so the container's old parent is emptied before the
            // container is added to this page's child 1.
            if (viewparent instanceof ViewGroup)
                ((ViewGroup) viewparent).removeAllViews();
            vg2.addView(activity.rootContainer);
            activity.lastPageIndex = vg.getId();
            ArrayList<RoomInfoBean> roomList = activity.anchorAdapter.getAnchors();
            activity.backgroundLayout.setVisibility(View.GONE);
            // The view id modulo the anchor count picks the room: id 12 with 5 anchors gives
            // anchor 2.
            activity.multimicPosition = vg.getId() % activity.anchorAdapter.getAnchorCount();
            if ((activity.playStatus & activity.layoutMode) == 0) {
                activity.playStatus |= activity.layoutMode;
                activity.targetPage = vg.getId() + 1;
                activity.lastPosition = vg.getId() - 1;
                activity.hasRoomInfo = false;
                activity.transSwitchRoom(roomList.get(activity.multimicPosition), false);
            } else {
                activity.hasRoomInfo = true;
                activity.transSwitchRoom(roomList.get(activity.multimicPosition), true);
            }
        }
    }

    final RoomActivity activity;
    final float offsetHolder[];
}
