/*
 * Dialog click handler for CreateRoomActivity that calls restorePk only when the positive button
 * (-1) is pressed; any other button does nothing.
 */
package com.eldanex.live.sdk.ui;

import android.content.DialogInterface;

class ConfirmClickListener implements DialogInterface.OnClickListener {

  final CreateRoomActivity activity;

  ConfirmClickListener(final CreateRoomActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    if (which == -1) {
      activity.restorePk();
    }
  }
}
