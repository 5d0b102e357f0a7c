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
    // -1 is DialogInterface.BUTTON_POSITIVE, which closes the second call window; any other button
    // leaves it.
    // With no roomState, nothing is closed.
    if (which == -1) {
      if (activity.roomState != null) {
        activity.roomState.setCameraEnabled(true);
      }
    } else {
      if (activity.roomState != null) {
        activity.roomState.setCameraEnabled(false);
      }
    }
  }
}
