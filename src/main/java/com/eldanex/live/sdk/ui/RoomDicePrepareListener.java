/*
 * Animation-end callback that hides the room activity's dice-prepare view when the animation
 * completes.
 */
package com.eldanex.live.sdk.ui;

import com.eldanex.live.sdk.room.game.AnimationEndCallback;

class RoomDicePrepareListener implements AnimationEndCallback {

    RoomDicePrepareListener(RoomActivity roomactivity) {
        this.activity = roomactivity;
    }

    public void onComplete() {
        activity.dicePrepare.hide();
    }

    final RoomActivity activity;
}
