package com.eldanex.live.ui.home;

import android.content.Intent;
import android.text.TextUtils;

import com.eldanex.live.lib.util.Logger2;
import com.eldanex.live.manager.LoginManager;
import com.eldanex.live.sdk.SdkConfig;

/**
 * Runs once the splash's minimum time is over. The first start opens the onboarding guide, which
 * goes on by the login flag it is given. Later, a stored web token and uid mean a logged-in user,
 * who goes on through the ad screen to MainActivity; anyone else goes to the login screen.
 */
class SplashRouteTask implements Runnable {
    final SplashActivity activity;
    final String token;
    final String uid;

    SplashRouteTask(SplashActivity activity, String token, String uid) {
        this.activity = activity;
        this.token = token;
        this.uid = uid;
    }

    @Override
    public void run() {
        boolean loggedIn = !TextUtils.isEmpty(token) && !TextUtils.isEmpty(uid);
        Logger2.log("SplashActivity", "route, logged in: " + loggedIn);
        if (!SdkConfig.getInstance().isGuideShown()) {
            SdkConfig.getInstance().setGuideShown();
            Intent intent = new Intent(activity, GuideActivity.class);
            intent.putExtra("isLogSuccess", loggedIn);
            intent.setData(activity.getIntent().getData());
            activity.startActivity(intent);
            activity.finish();
        } else if (loggedIn) {
            activity.goToAdvertisement(LoginManager.getLoginInfo());
        } else {
            goToLogin(activity);
        }
    }

    /**
     * The launch data URI is passed on, as on the ad path.
     */
    static void goToLogin(SplashActivity activity) {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.setData(activity.getIntent().getData());
        activity.startActivity(intent);
        activity.finish();
    }
}
