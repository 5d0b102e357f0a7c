/*
 * Mutes the member for five minutes by calling kickOutClient with type 1, the member id and the
 * room id, all read through the parent SilenceDurationListener.
 */
package com.eldanex.live.sdk.ui;

import com.eldanex.live.lib.widget.ui.ActionSheet;

/**
 * 五分钟禁言
 */
class SilenceMinuteListener implements ActionSheet.DialogItemListener {
    final SilenceDurationListener listener;

    SilenceMinuteListener(SilenceDurationListener listener) {
        this.listener = listener;
    }

    @Override
    public void onItemClick(ActionSheet.DialogItem item) {
        listener.activity.roomReporter.kickOutClient(1, listener.member.userId,
                listener.activity.getRoomInfo().roomId);
    }
}
