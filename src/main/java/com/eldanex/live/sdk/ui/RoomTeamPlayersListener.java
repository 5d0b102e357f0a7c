/*
 * Animation-end callback that holds one game team's info. On completion it hands the team's
 * players to the dice-prepare view and then shows it, so the view is filled before it appears.
 */
package com.eldanex.live.sdk.ui;

import com.eldanex.live.sdk.room.event.RoomEvents2;
import com.eldanex.live.sdk.room.game.AnimationEndCallback;

class RoomTeamPlayersListener implements AnimationEndCallback {

    RoomTeamPlayersListener(RoomActivity roomactivity,
                            RoomEvents2.GameTeamInfo gameteaminfo) {
        activity = roomactivity;
        team = gameteaminfo;
    }

    public void onComplete() {
        activity.dicePrepare.setPlayers(team.players);
        activity.dicePrepare.show();
    }

    final RoomActivity activity;
    final RoomEvents2.GameTeamInfo team;
}
