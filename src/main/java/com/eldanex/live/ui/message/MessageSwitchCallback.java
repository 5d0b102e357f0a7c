/*
 * Action-sheet callback that turns quiet hours off through the shared MessageNotifier for
 * whichever item is chosen. The item itself is never inspected.
 */
package com.eldanex.live.ui.message;

import com.eldanex.live.lib.widget.ui.ActionSheet;
import com.eldanex.live.sdk.room.notification.MessageNotifier;

class MessageSwitchCallback implements ActionSheet.DialogItemListener {
    final MessageSwitchActivity activity;

    MessageSwitchCallback(MessageSwitchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(ActionSheet.DialogItem item) {
        MessageNotifier.getInstance().setQuietHours(false, activity);
    }
}
