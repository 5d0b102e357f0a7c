package com.eldanex.aqlib.view;

import io.a.d.f_2;

class ResultTimeoutHandler implements f_2 {
  final ResultCountdownStarter starter;

  ResultTimeoutHandler(ResultCountdownStarter starter) {
    this.starter = starter;
  }

  @Override public void accept(Object o) throws Exception {
    onResultTimeout((Long) o);
  }

  /**
   * Ends the 8 s result display.
   */
  public void onResultTimeout(Long l) throws Exception {
    starter.view.hide();
  }
}
