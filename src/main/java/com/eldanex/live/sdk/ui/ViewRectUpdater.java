/*
 * Runnable that measures the audio room recycler view's global visible rectangle and passes it to
 * rootLayout.setRect with 1.
 */
package com.eldanex.live.sdk.ui;

import android.graphics.Rect;

class ViewRectUpdater implements Runnable {

  final CreateRoomActivity activity;

  ViewRectUpdater(final CreateRoomActivity activity) {
    this.activity = activity;
  }

  @Override public void run() {
    Rect rect = new Rect();
    activity.audioRoomView.getRecyclerView().getGlobalVisibleRect(rect);
    activity.rootLayout.setRect(1, rect);
  }
}
