/*
 * Runnable that opens the input view prefilled with the event token's value, then scrolls the
 * message list to position 0. It touches views, so it must run on the main thread.
 */
package com.eldanex.live.sdk.ui;

import com.eldanex.live.sdk.event.EventToken;

class RoomBaseInputTask implements Runnable {

    RoomBaseInputTask(RoomBaseActivity roombaseactivity, EventToken eventtoken) {
        this.activity = roombaseactivity;
        this.token = eventtoken;
    }

    @Override
    public void run() {
        activity.setInputVisible(true);
        activity.inputView.setInputText(token.value);
        activity.messagePanel.messageList.scrollToPosition(0);
    }

    final RoomBaseActivity activity;
    final EventToken token;
}
