package com.eldanex.live.sdk.ui;

import android.content.DialogInterface;

import com.eldanex.live.lib.util.Logger2;

class ExitConfirmListener implements DialogInterface.OnClickListener {

  final CreateRoomActivity activity;

  ExitConfirmListener(final CreateRoomActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    Logger2.log("CreateRoomActivity", "onBackPressed(),onClick()");
    // -1 is DialogInterface.BUTTON_POSITIVE, which accepts the invite; any other button declines.
    // With no roomController, no answer is sent.
    if (which == -1) {
      if (activity.roomController != null) {
        activity.roomController.answerInvite(true);
      }
    } else {
      if (activity.roomController != null) {
        activity.roomController.answerInvite(false);
      }
    }
  }
}
