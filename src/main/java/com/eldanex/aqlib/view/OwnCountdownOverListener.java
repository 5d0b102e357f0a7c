package com.eldanex.aqlib.view;

import android.view.View;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

class OwnCountdownOverListener implements AQCircleProgressbar.CountDownOverListener {
  final AQView view;

  OwnCountdownOverListener(AQView view) {
    this.view = view;
  }

  /**
   * Swaps the countdown for the clock animation and blocks further picks. 260 ms later it hides
   * and sends the default answer.
   */
  @Override public void onCountDownOver() {
    view.clockImage.setVisibility(View.VISIBLE);
    view.countdownView.setVisibility(View.GONE);
    view.questionView.disableOptions();
    view.clockAnimation.start();

    view.disposables.add(io.a.g_2.a(260, TimeUnit.MILLISECONDS)
        .b(Schedulers.newThread())
        .a(AndroidSchedulers.mainThread())
        .a(new OwnCountdownFinishHandler(this))
    );
  }
}
