/*
 * Animation-end callback that hides the base activity's dice-prepare view when the animation
 * completes.
 */
package com.eldanex.live.sdk.ui;

import com.eldanex.live.sdk.room.game.AnimationEndCallback;

class RoomBaseDicePrepareListener implements AnimationEndCallback {

    RoomBaseDicePrepareListener(RoomBaseActivity roombaseactivity) {
        this.activity = roombaseactivity;
    }

    public void onComplete() {
        activity.dicePrepare.hide();
    }

    final RoomBaseActivity activity;
}
