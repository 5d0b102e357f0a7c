package com.eldanex.aqlib.view;

import android.view.View;

import io.a.d.f_2;

/**
 * Hides the view.
 */

class HideViewHandler implements f_2 {
  final AQView view;

  HideViewHandler(AQView view) {
    this.view = view;
  }

  @Override public void accept(Object o) throws Exception {
    hideView((Long) o);
  }

  /**
   * Final step of hide(), run after the 100 ms shrink.
   */
  public void hideView(Long l) throws Exception {
    view.setVisibility(View.GONE);
  }
}
