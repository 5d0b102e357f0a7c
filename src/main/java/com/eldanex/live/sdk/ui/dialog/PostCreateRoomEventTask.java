/*
 * Runnable that posts a create-room event on the event bus. The event carries the dialog's room
 * name and whether a share target is selected.
 */
package com.eldanex.live.sdk.ui.dialog;

import com.eldanex.live.lib.event.EventBusHelper;
import com.eldanex.live.sdk.room.event.RoomEvents;

/**
 * 发送开播事件
 *
 */
class PostCreateRoomEventTask implements Runnable {

    final CreateRoomDialog dialog;

    @Override
    public void run() {
        // Both values are read when the task runs, not when it is built, so the event reflects the
        // dialog's state at that moment.
        EventBusHelper.getInstance().post(
                new RoomEvents.CreateRoomEvent(dialog.roomName, dialog.selectedShareId != -1));
    }

    PostCreateRoomEventTask(CreateRoomDialog dialog) {
        this.dialog = dialog;
    }
}
