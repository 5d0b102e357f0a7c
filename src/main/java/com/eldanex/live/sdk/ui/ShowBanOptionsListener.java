/*
 * Opens a second action sheet with two ban modes for the member: by number, handled by
 * BanNumberListener with type 0, and by device MAC, handled by BanMacListener with type 1.
 */
package com.eldanex.live.sdk.ui;

import com.eldanex.live.R;
import com.eldanex.live.lib.widget.ui.ActionSheet;
import com.eldanex.live.sdk.room.event.BalanceRequests;

/**
 * 显示踢出选项
 */
class ShowBanOptionsListener implements ActionSheet.DialogItemListener {
    final RoomBaseActivity activity;
    final BalanceRequests.RoomMember member;

    ShowBanOptionsListener(RoomBaseActivity activity, BalanceRequests.RoomMember member) {
        this.activity = activity;
        this.member = member;
    }

    @Override
    public void onItemClick(ActionSheet.DialogItem item) {
        ActionSheet.ActionSheetBuilder builder = new ActionSheet.ActionSheetBuilder(activity);
        // Each child holds this listener and reads activity and member from it when tapped.
        builder.addItem(activity.getString(R.string.li_room_be_out_num), 4, null, new BanNumberListener(ShowBanOptionsListener.this));
        builder.addItem(activity.getString(R.string.li_room_be_out_mac), 4, null, new BanMacListener(ShowBanOptionsListener.this));
        builder.show();
    }
}
