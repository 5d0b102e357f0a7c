package com.eldanex.live.ui.home;

/**
 * Posted when the IM connection reports that another client took over the account: the user is
 * signed out and sent to the login screen.
 */
class MainDelayedStartTask implements Runnable {
    final MainActivity activity;

    MainDelayedStartTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.logout();
    }
}
