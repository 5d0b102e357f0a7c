/*
 * Animation-end callback that shows the room activity's dice-prepare view when the animation
 * completes.
 */
package com.eldanex.live.sdk.ui;

import com.eldanex.live.sdk.room.game.AnimationEndCallback;

class RoomDicePrepareStartListener implements AnimationEndCallback {

    RoomDicePrepareStartListener(RoomActivity roomactivity) {
        this.activity = roomactivity;
    }

    public void onComplete() {
        activity.dicePrepare.show();
    }

    final RoomActivity activity;
}
