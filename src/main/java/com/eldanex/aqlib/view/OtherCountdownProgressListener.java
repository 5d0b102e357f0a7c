/*
 * Labels the other player's countdown with the remaining seconds and recolours it for the last
 * three of them.
 */
package com.eldanex.aqlib.view;

import com.eldanex.aqlib.R;

class OtherCountdownProgressListener implements AQCircleProgressbar.CountdownProgressListener {
  final AQView view;

  OtherCountdownProgressListener(AQView view) {
    this.view = view;
  }

  @Override public void onProgress(int what, int time) {
    // time is elapsed seconds, so remaining is 10 - time, and remaining 0 is skipped, leaving the
    // label at 1. Example: time 8 gives 2, drawn in aq_color_FF2A68; time 3 gives 7, in
    // aq_color_9FBFFD with black text.
    if (view.countdownSeconds - time >= 1) {
      if (view.countdownSeconds - time <= 3) {
        view.countdownOtherView.setProgressColor(
            view.getResources().getColor(R.color.aq_color_FF2A68));
        view.countdownOtherView.setTextColor(view.getResources().getColor(R.color.aq_color_FF2A68));
      } else {
        view.countdownOtherView.setProgressColor(
            view.getResources().getColor(R.color.aq_color_9FBFFD));
        view.countdownOtherView.setTextColor(view.getResources().getColor(android.R.color.black));
      }
      view.countdownOtherView.setText(String.valueOf(view.countdownSeconds - time));
    }
  }
}
