/*
 * Animation-end callback that clears dicePrepare, sets the activity's own user from buildUserInfo
 * as its default player, and then shows it, in that order.
 */
package com.eldanex.live.sdk.ui;

import com.eldanex.live.sdk.room.game.AnimationEndCallback;

class GameStartListener implements AnimationEndCallback {

  final CreateRoomActivity activity;

  GameStartListener(final CreateRoomActivity activity) {
    this.activity = activity;
  }

  @Override public void onComplete() {
    activity.dicePrepare.reset();
    activity.dicePrepare.setDefaultPlayer(activity.buildUserInfo());
    activity.dicePrepare.show();
  }
}
