/*
 * Runs when show()'s 100 ms timer fires in RESULT state; the result then stays on screen for 8
 * seconds before ResultTimeoutHandler hides the view.
 */
package com.eldanex.aqlib.view;

import io.reactivex.Observable;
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

  public void startResultTimer(Long l) throws Exception {
    view.questionView.refreshOptionCounts();
    Observable<Long> timer =
        Observable.timer(8000, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread());
    // Goes into the same disposables as the other timers, so the next onQuestionShow or
    // onQuestionResult cancels the pending hide.
    view.disposables.add(
        timer.subscribe(new ResultTimeoutHandler(this)));
  }
}
