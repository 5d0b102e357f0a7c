/*
 * Mutes a room member from the action sheet by calling forbidSpeak with the member id and the
 * current room id.
 */
package com.eldanex.live.sdk.ui;

import com.eldanex.live.R;
import com.eldanex.live.lib.widget.ui.ActionSheet;
import com.eldanex.live.lib.widget.toast.ToastUtils;
import com.eldanex.live.sdk.room.event.BalanceRequests;

/**
 * 切换禁言状态
 */
class ToggleSilenceListener implements ActionSheet.DialogItemListener {
    final RoomBaseActivity activity;
    final BalanceRequests.RoomMember member;

    ToggleSilenceListener(RoomBaseActivity activity, BalanceRequests.RoomMember member) {
        this.activity = activity;
        this.member = member;
    }

    @Override
    public void onItemClick(ActionSheet.DialogItem item) {
        // The request is blocked only when both the current user and the target are anchors; then
        // a toast explains why and no request is sent.
        if (activity.isLiveAnchor(activity.roomLogicManager.getSelfId()) && activity.isLiveAnchor(member.userId)) {
            ToastUtils.showToast(activity, activity.getString(R.string.li_room_cannot_silence));
        } else {
            activity.roomReporter.forbidSpeak(member.userId, activity.getRoomInfo().roomId);
        }
    }
}
