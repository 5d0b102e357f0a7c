/*
 * Ends the question-area display and unlocks the main action button of AQManagerActivity once its
 * circular countdown finishes, by hiding startLayout and setting delayPassed.
 */
package com.eldanex.aqlib.ui;

import android.view.View;

import com.eldanex.aqlib.view.AQCircleProgressbar;

class CountdownFinishListener implements AQCircleProgressbar.CountDownOverListener {
    final AQManagerActivity activity;

    CountdownFinishListener(AQManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCountDownOver() {
        activity.startLayout.setVisibility(View.GONE);
        activity.delayPassed = true;
    }
}
