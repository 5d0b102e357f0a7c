/*
 * Labels the user's own countdown with the remaining seconds, the same way the other player's
 * countdown is labelled.
 */
package com.eldanex.aqlib.view;

import com.eldanex.aqlib.R;

/**
 * Adds some color changing behaviour to the counter.
 */

class OwnCountdownProgressListener implements AQCircleProgressbar.CountdownProgressListener {
  final AQView view;
  OwnCountdownProgressListener(AQView view) {
    this.view = view;
  }

  @Override public void onProgress(int what, int time) {
    // Remaining is 10 - time, shown only while at least 1. Example: time 7 gives 3, drawn in
    // aq_color_FF2A68; time 6 gives 4, drawn in aq_color_9FBFFD with black text.
    if (view.countdownSeconds - time >= 1) {
      if (view.countdownSeconds - time <= 3) {
        view.countdownView.setProgressColor(
            view.getResources().getColor(R.color.aq_color_FF2A68));
        view.countdownView.setTextColor(view.getResources().getColor(R.color.aq_color_FF2A68));
      } else {
        view.countdownView.setTextColor(view.getResources().getColor(android.R.color.black));
        view.countdownView.setProgressColor(
            view.getResources().getColor(R.color.aq_color_9FBFFD));
      }
      view.countdownView.setText(String.valueOf(view.countdownSeconds - time));
    }
  }
}
