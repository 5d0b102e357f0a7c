/*
 * Receives the 8-second result timer on the main thread and scales the quiz view out with hide();
 * the tick value is unused.
 */
package com.eldanex.aqlib.view;

import io.reactivex.functions.Consumer;

class ResultTimeoutHandler implements Consumer {
  final ResultCountdownStarter starter;

  ResultTimeoutHandler(ResultCountdownStarter starter) {
    this.starter = starter;
  }

  @Override public void accept(Object o) throws Exception {
    onResultTimeout((Long) o);
  }

  public void onResultTimeout(Long l) throws Exception {
    starter.view.hide();
  }
}
