/*
 * Animation-end callback that switches the base activity to its dice-playing UI when the animation
 * completes.
 */
package com.eldanex.live.sdk.ui;

import com.eldanex.live.sdk.room.game.AnimationEndCallback;

class RoomBaseGameEndListener implements AnimationEndCallback {

    RoomBaseGameEndListener(RoomBaseActivity roombaseactivity) {
        this.activity = roombaseactivity;
    }

    public void onComplete() {
        activity.showDicePlayingUi();
    }

    final RoomBaseActivity activity;
}
