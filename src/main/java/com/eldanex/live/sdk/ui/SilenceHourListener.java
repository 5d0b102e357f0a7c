/*
 * Mutes the member for one hour by calling kickOutClient with type 2, the member id and the room
 * id, all read through the parent SilenceDurationListener.
 */
package com.eldanex.live.sdk.ui;

import com.eldanex.live.lib.widget.ui.ActionSheet;

/**
 * 一小时禁言
 */
class SilenceHourListener implements ActionSheet.DialogItemListener {
    final SilenceDurationListener listener;

    SilenceHourListener(SilenceDurationListener listener) {
        this.listener = listener;
    }

    @Override
    public void onItemClick(ActionSheet.DialogItem item) {
        listener.activity.roomReporter.kickOutClient(2, listener.member.userId,
                listener.activity.getRoomInfo().roomId);
    }
}
