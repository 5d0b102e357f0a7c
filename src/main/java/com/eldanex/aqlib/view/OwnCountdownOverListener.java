/*
 * Reacts when the user's own countdown reaches its end by swapping the countdown circle for the
 * animated clock and locking the options.
 */
package com.eldanex.aqlib.view;

import android.view.View;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

class OwnCountdownOverListener implements AQCircleProgressbar.CountDownOverListener {
  final AQView view;

  OwnCountdownOverListener(AQView view) {
    this.view = view;
  }

  @Override public void onCountDownOver() {
    view.clockImage.setVisibility(View.VISIBLE);
    view.countdownView.setVisibility(View.GONE);
    view.questionView.disableOptions();
    view.clockAnimation.start();

    // The hide and default answer wait 260 ms so the clock can animate; a new question or result
    // before then cancels them through disposables.
    view.disposables.add(Observable.timer(260, TimeUnit.MILLISECONDS)
        .subscribeOn(Schedulers.newThread())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new OwnCountdownFinishHandler(this))
    );
  }
}
