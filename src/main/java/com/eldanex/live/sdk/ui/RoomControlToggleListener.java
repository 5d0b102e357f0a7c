/*
 * Sets or clears a member's room-control role from the action sheet. enabled true sends type 1 and
 * false sends type 0, with the member id and current room id, and the choice is then logged. There
 * is no network check or confirmation here.
 */
package com.eldanex.live.sdk.ui;

import com.eldanex.live.lib.util.Logger2;
import com.eldanex.live.lib.widget.ui.ActionSheet;
import com.eldanex.live.sdk.room.event.BalanceRequests;

/**
 * 场控模式的开关
 */
class RoomControlToggleListener implements ActionSheet.DialogItemListener {
    final RoomBaseActivity activity;
    final boolean enabled;
    final BalanceRequests.RoomMember member;

    RoomControlToggleListener(RoomBaseActivity activity, boolean enabled, BalanceRequests.RoomMember member) {
        this.activity = activity;
        this.enabled = enabled;
        this.member = member;
    }

    @Override
    public void onItemClick(ActionSheet.DialogItem item) {
        activity.roomReporter.modifyRoomAdmin(enabled ? 1 : 0, member.userId, activity.getRoomInfo().roomId);
        Logger2.info("RoomBaseActivity", "setRoomControl+type" + enabled);
    }
}
