/*
 * Animation-end callback that hides the activity's dicePlaying view once the animation completes.
 */
package com.eldanex.live.sdk.ui;

import com.eldanex.live.sdk.room.game.AnimationEndCallback;

class GameUpdateListener implements AnimationEndCallback {

  final CreateRoomActivity activity;

  GameUpdateListener(final CreateRoomActivity activity) {
    this.activity = activity;
  }

  @Override public void onComplete() {
    activity.dicePlaying.hide();
  }
}
