/*
 * Writes the remaining seconds onto AQManagerActivity's countdown bar on each tick, computed as
 * countdownSeconds minus the reported value, so 10 − 3 shows "7".
 */
package com.eldanex.aqlib.ui;

import com.eldanex.aqlib.view.AQCircleProgressbar;

class CountdownTickListener implements AQCircleProgressbar.CountdownProgressListener {

    final AQManagerActivity activity;

    CountdownTickListener(AQManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(int what, int percent) {
        activity.countdownBar.setText(String.valueOf(activity.countdownSeconds - percent));
    }
}
