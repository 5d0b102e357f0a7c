package com.eldanex.live.sdk.ui;

import android.content.DialogInterface;
import android.view.View;

import com.eldanex.live.lib.util.Logger2;

class ExitDialogListener implements DialogInterface.OnClickListener {

  final CreateRoomActivity activity;

  ExitDialogListener(final CreateRoomActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    Logger2.log("CreateRoomActivity", "onBackPressed(),onClick()");
    // The positive button leaves the room and stops the live first. With the freeze frame visible
    // the activity just finishes; otherwise finishLive runs.
    if (which == -1) {
      activity.roomLogicManager.leaveRoom(activity.getRoomInfo().roomId);
      activity.roomState.resetCalls(false);
      if (activity.freezeFrameView.getVisibility() == View.VISIBLE) {
        activity.finish();
      } else {
        activity.finishLive();
      }
    }
  }
}
