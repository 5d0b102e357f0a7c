/*
 * Runnable that RoomEventListener posts 200 ms late, which closes the activity's loading dialog
 * only when it exists and is still showing.
 */
package com.eldanex.live.sdk.ui;

class DismissDialogTask implements Runnable {

  final RoomEventListener listener;

  DismissDialogTask(final RoomEventListener l) {
    listener = l;
  }

  @Override public void run() {
    if (listener.activity.loadingDialog != null && listener.activity.loadingDialog.isShowing()) {
      listener.activity.loadingDialog.dismiss();
    }
  }
}
