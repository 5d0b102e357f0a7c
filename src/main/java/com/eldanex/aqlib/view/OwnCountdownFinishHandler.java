/*
 * Runs 260 ms after the user's own countdown ends: it scales the view out, then sends the default
 * "0" answer, which sendDefaultAnswer skips if an answer already went out.
 */
package com.eldanex.aqlib.view;

import io.reactivex.functions.Consumer;

class OwnCountdownFinishHandler implements Consumer {
  final OwnCountdownOverListener listener;

  OwnCountdownFinishHandler(OwnCountdownOverListener listener) {
    this.listener = listener;
  }

  @Override public void accept(Object o) throws Exception {
    onCountdownFinish((Long) o);
  }

  public void onCountdownFinish(Long l) throws Exception {
    listener.view.hide();
    listener.view.sendDefaultAnswer();
  }
}
