package com.eldanex.live.sdk.ui;

import android.content.DialogInterface;

import com.eldanex.live.lib.util.Logger2;
import com.eldanex.live.sdk.bean.VoiceRoomUserInfo;

class RoomExitListener implements DialogInterface.OnClickListener {

  final CreateRoomActivity activity;

  final VoiceRoomUserInfo roomInfo;

  RoomExitListener(final CreateRoomActivity activity, final VoiceRoomUserInfo info) {
    this.activity = activity;
    roomInfo = info;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    Logger2.log("CreateRoomActivity", "onBackPressed(),onClick()");
    // Only the positive button (-1) acts, and only when roomState exists: the user, identified
    // by uid as a string, is disconnected.
    if (which == -1) {
      if (activity.roomState != null) {
        activity.roomState.disconnectUser(String.valueOf(roomInfo.uid));
      }
    }
  }
}
