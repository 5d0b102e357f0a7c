/*
 * Performs the final logout step after the settings screen's delay. It signs out of the IM client,
 * dismisses the activity's waiting dialog, clears the stored login and signs out of the Google
 * sign-in API. It then opens the login screen and finishes the activity stack.
 */
package com.eldanex.live.ui.personal;

import android.content.Intent;

import com.google.android.gms.auth.api.Auth;
import com.eldanex.live.lib.util.Logger2;
import com.eldanex.live.lib.widget.app.ActivityStack;
import com.eldanex.live.manager.LoginManager;
import com.eldanex.live.ui.home.LoginActivity;

import io.rong.imlib.RongIMClient;

class LogoutRunnable implements Runnable {

    final SettingActivity activity;

    LogoutRunnable(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        RongIMClient.getInstance().logout();
        activity.logoutDialog.dismiss();
        LoginManager.clearLogin();

        // A sign-out failure is only logged, so navigation to the login screen still happens.
        try {
            Auth.GoogleSignInApi.signOut(activity.apiClient);
        } catch (Exception e) {
            Logger2.error("SettingActivity", e.getMessage());
        }


        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
        ActivityStack.finishAll();
    }
}
