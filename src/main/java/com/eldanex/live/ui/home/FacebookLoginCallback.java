/*
 * Handles a Facebook login result. On success it sends the access token string to
 * HomeRequest.loginHuawei with provider "facebook". On error it shows the login-error toast, and a
 * cancel is ignored.
 */
package com.eldanex.live.ui.home;

import com.eldanex.live.R;
import com.eldanex.live.lib.widget.toast.ToastUtils;
import com.eldanex.live.request.HomeRequest;

class FacebookLoginCallback implements com.facebook.FacebookCallback<com.facebook.login.LoginResult> {
    final LoginActivity activity;

    FacebookLoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(com.facebook.login.LoginResult loginResult) {
        // A fresh HomeRequest is made for each login, and nothing here reads its response.
        HomeRequest dataRequest = new HomeRequest();
        // Only the access token of the result is sent, and the last two arguments are null.
        dataRequest.loginHuawei("facebook", loginResult.getAccessToken().getToken(), null, null);
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onError(com.facebook.FacebookException exception) {
        ToastUtils.showToast(activity.context, activity.getString(R.string.li_app_live_login_error));
    }
}
