/*
 * Bans the chosen room member by device MAC: a click calls banClient with type 1, the member's id
 * and the report-reason string, reading both through the parent ShowBanOptionsListener.
 */
package com.eldanex.live.sdk.ui;

import com.eldanex.live.R;
import com.eldanex.live.lib.widget.ui.ActionSheet;

/**
 * 按设备MAC踢出
 */
class BanMacListener implements ActionSheet.DialogItemListener {
    final ShowBanOptionsListener listener;

    BanMacListener(ShowBanOptionsListener listener) {
        this.listener = listener;
    }

    @Override
    public void onItemClick(ActionSheet.DialogItem item) {
        listener.activity.roomReporter.banClient(listener.member.userId, 1, listener.activity.getString(R.string.li_room_report_reason));
    }
}
