/*
 * Mutes the member for 24 hours by calling kickOutClient with type 3, the member id and the room
 * id, all read through the parent SilenceDurationListener.
 */
package com.eldanex.live.sdk.ui;

import com.eldanex.live.lib.widget.ui.ActionSheet;

/**
 * 禁言24小时
 */
class Silence24HourListener implements ActionSheet.DialogItemListener {
    final SilenceDurationListener listener;

    Silence24HourListener(SilenceDurationListener listener) {
        this.listener = listener;
    }

    @Override
    public void onItemClick(ActionSheet.DialogItem item) {
        listener.activity.roomReporter.kickOutClient(3, listener.member.userId,
                listener.activity.getRoomInfo().roomId);
    }
}
