/*
 * Moves a circular progress bar one step per timer tick, up for COUNT and down for COUNT_BACK, and
 * passes elapsed time to its listeners.
 */
package com.eldanex.aqlib.view;

import io.reactivex.functions.Consumer;

/**
 * Executes on each tick when the counting down is in progress.
 */

class ProgressTicker implements Consumer {
  final AQCircleProgressbar progressBar;
  ProgressTicker(AQCircleProgressbar progressBar) {
    this.progressBar = progressBar;
  }

  @Override public void accept(Object o) throws Exception {
    onTick((Long) o);
  }

  public void onTick(Long l) throws Exception {
    switch (progressBar.progressType) {
      case COUNT:
        progressBar.progress++;
        break;
      case COUNT_BACK:
        progressBar.progress--;
        break;
    }
    // Inside 0..100 the listener gets progress / 10 by integer division: progress 37 reports 3,
    // which the countdown listeners show as 10 - 3 = 7. Outside that range the countdown is
    // cancelled and progress clamped.
    if (progressBar.progress >= 0 && progressBar.progress <= 100) {
      if (progressBar.countdownProgressListener != null) {
        progressBar.countdownProgressListener.onProgress(0, progressBar.progress / 10);
      }
      progressBar.invalidate();
    } else {
      progressBar.cancelCountdown();
      progressBar.progress = progressBar.clampProgress(progressBar.progress);
    }
    // The end is detected from the tick value, not from progress: a tick of 100 cancels the
    // countdown and calls the over listener.
    if (l == 100) {
      progressBar.cancelCountdown();
      if (progressBar.countDownOverListener != null) {
        progressBar.countDownOverListener.onCountDownOver();
      }
    }
  }
}
