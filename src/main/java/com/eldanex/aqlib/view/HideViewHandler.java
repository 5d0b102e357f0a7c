/*
 * Receives hide()'s 100 ms timer on the main thread and sets the view GONE once the shrink
 * animation has run; the tick value is ignored.
 */
package com.eldanex.aqlib.view;

import android.view.View;

import io.reactivex.functions.Consumer;

/**
 * Hides the view.
 */

class HideViewHandler implements Consumer {
  final AQView view;

  HideViewHandler(AQView view) {
    this.view = view;
  }

  @Override public void accept(Object o) throws Exception {
    hideView((Long) o);
  }

  public void hideView(Long l) throws Exception {
    view.setVisibility(View.GONE);
  }
}
