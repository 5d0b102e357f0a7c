/*
 * Animation-end callback that first hides and then shows the base activity's dice-prepare view, in
 * that order, on completion.
 */
package com.eldanex.live.sdk.ui;

import com.eldanex.live.sdk.room.game.AnimationEndCallback;

class RoomBaseDicePrepareResetListener implements AnimationEndCallback {

    RoomBaseDicePrepareResetListener(RoomBaseActivity roombaseactivity) {
        this.activity = roombaseactivity;
    }

    public void onComplete() {
        activity.dicePrepare.hide();
        activity.dicePrepare.show();
    }

    final RoomBaseActivity activity;
}
