/*
 * Runnable that fills a Rect with the multi-mic view's close-button area and passes it to
 * rootLayout.setRect with 2; if multimicView is null, an empty Rect is passed instead.
 */
package com.eldanex.live.sdk.ui;

import android.graphics.Rect;

class ViewRectTask implements Runnable {

  final CreateRoomActivity activity;

  ViewRectTask(final CreateRoomActivity activity) {
    this.activity = activity;
  }

  @Override public void run() {
    Rect rect = new Rect();
    if (activity.multimicView != null) {
      activity.multimicView.getCloseButtonRect(rect);
    }
    if (activity.rootLayout != null) {
      activity.rootLayout.setRect(2, rect);
    }
  }
}
