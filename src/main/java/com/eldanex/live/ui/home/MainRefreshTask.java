package com.eldanex.live.ui.home;

/**
 * Explains why the floating-window permission is needed, after an alert-window event.
 */
class MainRefreshTask implements Runnable {
    final MainActivity activity;

    MainRefreshTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.checkMediaPermissionRationale();
    }
}
