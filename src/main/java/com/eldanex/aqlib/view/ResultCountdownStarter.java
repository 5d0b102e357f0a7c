package com.eldanex.aqlib.view;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * Refreshes the option counts and starts the timer that hides the view.
 */

class ResultCountdownStarter implements Consumer {
  final AQView view;

  ResultCountdownStarter(AQView view) {
    this.view = view;
  }

  @Override public void accept(Object o) throws Exception {
    startResultTimer((Long) o);
  }

  /**
   * Refreshes option counts, then hides after 8000 ms. The timer goes into view.disposables like
   * the other delayed steps.
   */
  public void startResultTimer(Long l) throws Exception {
    view.questionView.refreshOptionCounts();
    io.a.g_2<Long> timer =
        io.a.g_2.a(8000, TimeUnit.MILLISECONDS)
            .b(Schedulers.newThread())
            .a(AndroidSchedulers.mainThread());
    view.disposables.add(
        timer.a(new ResultTimeoutHandler(this)));
  }
}
