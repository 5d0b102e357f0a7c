/*
 * Animation-end callback that shows the base activity's freeze UI when its animation completes.
 */
package com.eldanex.live.sdk.ui;

import com.eldanex.live.sdk.room.game.AnimationEndCallback;

class RoomBaseGameRestartListener implements AnimationEndCallback {

    RoomBaseGameRestartListener(RoomBaseActivity roombaseactivity) {
        this.activity = roombaseactivity;
    }

    public void onComplete() {
        activity.showFreezeUi();
    }

    final RoomBaseActivity activity;
}
