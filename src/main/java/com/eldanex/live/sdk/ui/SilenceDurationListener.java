/*
 * Opens a second action sheet that lists four mute durations, each mapped to its own listener: 5
 * minutes to type 1, 1 hour to type 2, 24 hours to type 3 and forever to type 0. Each child reads
 * activity and member back from this listener when tapped.
 */
package com.eldanex.live.sdk.ui;

import com.eldanex.live.R;
import com.eldanex.live.lib.widget.ui.ActionSheet;
import com.eldanex.live.sdk.room.event.BalanceRequests;

/**
 * 禁言时长
 */
class SilenceDurationListener implements ActionSheet.DialogItemListener {
    final RoomBaseActivity activity;
    final BalanceRequests.RoomMember member;

    SilenceDurationListener(RoomBaseActivity activity, BalanceRequests.RoomMember member) {
        this.activity = activity;
        this.member = member;
    }

    @Override
    public void onItemClick(ActionSheet.DialogItem item) {
        ActionSheet.ActionSheetBuilder builder = new ActionSheet.ActionSheetBuilder(activity);
        // Each label joins a literal number with a localized unit string, so "5" plus the minute
        // unit forms the first entry.
        builder.addItem("5" + activity.getString(R.string.li_room_time_min), 4, null, new SilenceMinuteListener(SilenceDurationListener.this));
        builder.addItem("1" + activity.getString(R.string.li_room_time_hour), 4, null, new SilenceHourListener(SilenceDurationListener.this));
        builder.addItem("24" + activity.getString(R.string.li_room_time_hour), 4, null, new Silence24HourListener(SilenceDurationListener.this));
        builder.addItem(activity.getString(R.string.li_room_time_forever), 4, null, new SilenceForeverListener(SilenceDurationListener.this));
        builder.show();
    }
}
