/*
 * Reacts when the other player's countdown reaches its end by swapping the countdown circle for
 * the animated clock and locking the options.
 */
package com.eldanex.aqlib.view;

import android.view.View;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

class OtherCountdownOverListener implements AQCircleProgressbar.CountDownOverListener {
  final AQView view;

  OtherCountdownOverListener(AQView view) {
    this.view = view;
  }

  @Override public void onCountDownOver() {
    view.clockOtherImage.setVisibility(View.VISIBLE);
    view.countdownOtherView.setVisibility(View.GONE);
    view.questionView.disableOptions();
    view.clockOtherAnimation.start();

    // The hide waits 260 ms so the clock can animate. The timer sits in the view's disposables, so
    // an earlier new question or result cancels it.
    view.disposables.add(Observable.timer(260, TimeUnit.MILLISECONDS)
        .subscribeOn(Schedulers.newThread())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new OtherCountdownFinishHandler(this))
    );
  }
}
