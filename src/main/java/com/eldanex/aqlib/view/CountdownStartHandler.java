/*
 * Runs when show()'s 100 ms timer fires in NORMAL state. It restarts the other player's countdown
 * when isOtherTurn is set, otherwise the user's own.
 */
package com.eldanex.aqlib.view;

import io.reactivex.functions.Consumer;

/**
 * Starts the countdown after the view is shown.
 */

class CountdownStartHandler implements Consumer {
  final AQView view;

  CountdownStartHandler(AQView view) {
    this.view = view;
  }

  @Override public void accept(Object o) throws Exception {
    startCountdown((Long) o);
  }

  public void startCountdown(Long l) throws Exception {
    if (view.isOtherTurn) {
      view.countdownOtherView.restart();
    } else {
      view.countdownView.restart();
    }
  }
}
