/*
 * Click handler for the announcement layout that switches to the announced user's room, or only
 * shows the multi-mic tips while the apply dialog is in state 1 or 2. A room found in the SDK's
 * roomTags is opened and the pager is scrolled to match it; otherwise a bean carrying just the uid
 * is opened.
 */
package com.eldanex.live.sdk.ui;

import android.view.View;

import com.eldanex.live.lib.util.Logger2;
import com.eldanex.live.sdk.LiveSdkManager;
import com.eldanex.live.sdk.bean.RoomInfoBean;
import com.eldanex.live.sdk.bean.UserInfoSnapshot;

class AnnouncementClickListener implements View.OnClickListener {

    AnnouncementClickListener(RoomActivity room, UserInfoSnapshot bean) {
        this.activity = room;
        this.announcement = bean;
    }

    @Override
    public void onClick(View view) {
        Logger2.info("roombase", "click Announcement layout");
        int applyState = activity.multimicApplyDialog.getState();
        if (applyState == 1
                || applyState == 2) {
            activity.showMultimicTips();
        } else {
            RoomInfoBean mRoomInfoBean = null;
            // The loop never stops early, so with duplicate roomIds the last match wins, and no
            // match leaves null.
            for (RoomInfoBean roomInfoBean : LiveSdkManager.getInstance().roomTags) {
                mRoomInfoBean = roomInfoBean.roomId == announcement.uid ? roomInfoBean : mRoomInfoBean;
            }
            if (mRoomInfoBean != null) {
                activity.transSwitchRoom(mRoomInfoBean, true);
                int indexl = activity.roomPresenter.findUserIndex(activity.roomPresenter.getRoomParams().uid);
                // The page index stays congruent to indexl modulo the anchor count: with 5 anchors
                // and indexl 2, 10 + 2 + 200 = 212, and 212 % 5 = 2.
                int newCurrentItem = activity.anchorAdapter.getAnchorCount() * indexl + indexl + 40
                        * activity.anchorAdapter.getAnchorCount();
                activity.viewPager.scrollToPage(newCurrentItem, true);
            } else {
                RoomInfoBean infoBean = new RoomInfoBean();
                infoBean.roomId = (int) announcement.uid;
                infoBean.uid = (int) announcement.uid;
                activity.transSwitchRoom(infoBean, true);
            }
        }
    }

    final RoomActivity activity;
    final UserInfoSnapshot announcement;
}
