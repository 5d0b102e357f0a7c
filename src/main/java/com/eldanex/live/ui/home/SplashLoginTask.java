package com.eldanex.live.ui.home;

import com.eldanex.live.model.UserInfo2;

/**
 * Routes on a login reply that reached the splash: a successful one goes on with the login it
 * carries, a failed one to the login screen.
 */
class SplashLoginTask implements Runnable {
    final SplashActivity activity;
    final UserInfo2 info;

    SplashLoginTask(SplashActivity activity, UserInfo2 info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void run() {
        if (info.isSuccess()) {
            activity.goToAdvertisement(LoginActivity.toLoginInfo(info));
        } else {
            SplashRouteTask.goToLogin(activity);
        }
    }
}
