/*
 * Animation-end callback that only hides the room activity's dice-prepare view on completion,
 * without showing it again.
 */
package com.eldanex.live.sdk.ui;

import com.eldanex.live.sdk.room.game.AnimationEndCallback;

class RoomDicePrepareResetListener implements AnimationEndCallback {

    RoomDicePrepareResetListener(RoomActivity roomactivity) {
        this.activity = roomactivity;
    }

    @Override
    public void onComplete() {
        activity.dicePrepare.hide();
    }

    final RoomActivity activity;
}
