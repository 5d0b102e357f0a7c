package com.eldanex.live.ui.home;

import com.eldanex.live.sdk.room.green.DaoHelper;

/**
 * Opens the local database of users and messages early in the splash, ahead of the first screen
 * that reads it.
 */
class InitGreenDaoTask implements Runnable {
    final SplashActivity activity;

    InitGreenDaoTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        DaoHelper.init(activity.getApplicationContext());
    }
}
