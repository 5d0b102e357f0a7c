/*
 * Animation-end callback that resets the activity's dicePrepare once the animation completes; it
 * keeps no state besides the activity.
 */
package com.eldanex.live.sdk.ui;

import com.eldanex.live.sdk.room.game.AnimationEndCallback;

class GameDismissListener implements AnimationEndCallback {

  final CreateRoomActivity activity;

  GameDismissListener(final CreateRoomActivity activity) {
    this.activity = activity;
  }

  @Override public void onComplete() {
    activity.dicePrepare.reset();
  }
}
