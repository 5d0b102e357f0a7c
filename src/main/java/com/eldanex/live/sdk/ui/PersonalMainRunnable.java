/*
 * Runnable that marks the activity's pull-to-refresh view as finished refreshing.
 */
package com.eldanex.live.sdk.ui;

class PersonalMainRunnable implements Runnable {

    PersonalMainRunnable(PersonalMainActivity aqMainActivity) {
        this.activity = aqMainActivity;
    }

    @Override
    public void run() {
        activity.pullToRefresh.onRefreshComplete();
    }

    final PersonalMainActivity activity;
}
