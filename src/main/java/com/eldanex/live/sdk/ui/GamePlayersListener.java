/*
 * Animation-end callback that, once the animation completes, passes the players of the captured
 * GameTeamInfo event to dicePrepare and then shows it, so the view appears with that list already
 * set.
 */
package com.eldanex.live.sdk.ui;

import com.eldanex.live.sdk.room.event.RoomEvents2;
import com.eldanex.live.sdk.room.game.AnimationEndCallback;

class GamePlayersListener implements AnimationEndCallback {

  final CreateRoomActivity activity;

  final RoomEvents2.GameTeamInfo playerEvent;

  GamePlayersListener(final CreateRoomActivity activity, final RoomEvents2.GameTeamInfo p) {
    this.activity = activity;
    playerEvent = p;
  }

  @Override public void onComplete() {
    activity.dicePrepare.setPlayers(playerEvent.players);
    activity.dicePrepare.show();
  }
}
