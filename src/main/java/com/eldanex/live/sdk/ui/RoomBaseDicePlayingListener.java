/*
 * Animation-end callback that shows the base activity's dice-playing view once the animation
 * finishes.
 */
package com.eldanex.live.sdk.ui;

import com.eldanex.live.sdk.room.game.AnimationEndCallback;

class RoomBaseDicePlayingListener implements AnimationEndCallback {

    RoomBaseDicePlayingListener(RoomBaseActivity roombaseactivity) {
        this.activity = roombaseactivity;
    }

    public void onComplete() {
        activity.dicePlaying.show();
    }

    final RoomBaseActivity activity;
}
