/*
 * Mutes the member permanently by calling kickOutClient with type 0, the member id and the room
 * id, all read through the parent SilenceDurationListener.
 */
package com.eldanex.live.sdk.ui;

import com.eldanex.live.lib.widget.ui.ActionSheet;

/**
 * 永久禁言
 */
class SilenceForeverListener implements ActionSheet.DialogItemListener {
    final SilenceDurationListener listener;

    SilenceForeverListener(SilenceDurationListener listener) {
        this.listener = listener;
    }

    @Override
    public void onItemClick(ActionSheet.DialogItem item) {
        listener.activity.roomReporter.kickOutClient(0, listener.member.userId,
                listener.activity.getRoomInfo().roomId);
    }
}
