/*
 * Animation-end callback that puts the base activity into its freeze UI once the animation
 * completes.
 */
package com.eldanex.live.sdk.ui;

import com.eldanex.live.sdk.room.game.AnimationEndCallback;

class RoomBaseGameResetListener implements AnimationEndCallback {

    RoomBaseGameResetListener(RoomBaseActivity roombaseactivity) {
        this.activity = roombaseactivity;
    }

    public void onComplete() {
        activity.showFreezeUi();
    }

    final RoomBaseActivity activity;
}
