/*
 * Reports a room member from the action sheet by calling banClient with type 0 and the
 * report-reason string, the same call BanNumberListener makes, with no confirmation step.
 */
package com.eldanex.live.sdk.ui;

import com.eldanex.live.R;
import com.eldanex.live.lib.widget.ui.ActionSheet;
import com.eldanex.live.sdk.room.event.BalanceRequests;

class ReportUserListener implements ActionSheet.DialogItemListener {
    final RoomBaseActivity activity;
    final BalanceRequests.RoomMember member;

    ReportUserListener(RoomBaseActivity activity, BalanceRequests.RoomMember member) {
        this.activity = activity;
        this.member = member;
    }

    @Override
    public void onItemClick(ActionSheet.DialogItem item) {
        activity.roomReporter.banClient(member.userId, 0, activity.getString(R.string.li_room_report_reason));
    }
}
