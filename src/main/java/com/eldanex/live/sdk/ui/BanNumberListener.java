/*
 * Bans the chosen room member by number: a click calls banClient with type 0, the member's id and
 * the report-reason string, reading both through the parent ShowBanOptionsListener.
 */
package com.eldanex.live.sdk.ui;

import com.eldanex.live.R;
import com.eldanex.live.lib.widget.ui.ActionSheet;

/**
 * 按号码踢出
 */
class BanNumberListener implements ActionSheet.DialogItemListener {
    final ShowBanOptionsListener listener;

    BanNumberListener(ShowBanOptionsListener listener) {
        this.listener = listener;
    }

    @Override
    public void onItemClick(ActionSheet.DialogItem item) {
        listener.activity.roomReporter.banClient(listener.member.userId, 0, listener.activity.getString(R.string.li_room_report_reason));
    }
}
