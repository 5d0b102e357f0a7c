package com.eldanex.aqlib.view;

/**
 * Simple thread that runs for a custom amount of time, so we can use it to show some progress.
 */

class ProgressThread extends Thread {
  final AQProgressView view;
  final int max;
  final long interval;

  ProgressThread(AQProgressView view, int max, long interval) {
    this.view = view;
    this.max = max;
    this.interval = interval;
  }

  @Override public void run() {
    // Steps i from 0 to max inclusive, sleeping interval ms between steps. An interrupt during
    // sleep restores the flag, so the loop stops.
    for (int i = 0; !Thread.currentThread().isInterrupted(); i++) {
      if (i > max) {
        view.stopped = false;
        break;
      }

      view.stopped = true;
      view.progressBar.setProgress(i);

      try {
        sleep(interval);
      } catch (InterruptedException e) {
        e.printStackTrace();
        Thread.currentThread().interrupt();
      }
    }
  }
}
