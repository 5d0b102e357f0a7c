/*
 * Fires 260 ms after the other player's countdown ends, giving the clock animation time to play,
 * then scales the view out with hide(); no answer is sent.
 */
package com.eldanex.aqlib.view;

import io.reactivex.functions.Consumer;

class OtherCountdownFinishHandler implements Consumer {
  final OtherCountdownOverListener handler;

  OtherCountdownFinishHandler(OtherCountdownOverListener handler) {
    this.handler = handler;
  }

  @Override public void accept(Object o) throws Exception {
    onCountdownFinish((Long) o);
  }

  public void onCountdownFinish(Long l) throws Exception {
    handler.view.hide();
  }
}
