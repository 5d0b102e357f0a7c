/*
 * Runnable for a network error: it disconnects the shared ConnectionManager, shows the net-error
 * toast using the application context, and then dismisses the activity's progress dialog.
 */
package com.eldanex.live.sdk.ui;

import com.eldanex.live.R;
import com.eldanex.live.lib.net.manager.ConnectionManager;
import com.eldanex.live.lib.widget.toast.ToastUtils;

class NetErrorTask implements Runnable {

  final CreateRoomActivity activity;

  NetErrorTask(final CreateRoomActivity activity) {
    this.activity = activity;
  }

  @Override public void run() {
    ConnectionManager.getInstance().disconnect();
    ToastUtils.showToast(activity.getApplicationContext(), R.string.li_room_net_error);
    activity.progressDialog.dismiss();
  }
}
