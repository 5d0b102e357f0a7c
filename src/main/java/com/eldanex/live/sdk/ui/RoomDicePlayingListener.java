/*
 * Animation-end callback that hides the room activity's dice-playing view once the animation
 * completes.
 */
package com.eldanex.live.sdk.ui;

import com.eldanex.live.sdk.room.game.AnimationEndCallback;

class RoomDicePlayingListener implements AnimationEndCallback {

    RoomDicePlayingListener(RoomActivity roomactivity) {
        this.activity = roomactivity;
    }

    @Override
    public void onComplete() {
        activity.dicePlaying.hide();
    }

    final RoomActivity activity;
}
