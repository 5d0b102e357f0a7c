/*
 * Handles a Twitter login result. On success it passes the session's auth token and secret to
 * HomeRequest.loginHuawei under provider "twitter". On failure it shows the login-error toast and
 * logs the exception under the "LoginActivity" tag.
 */
package com.eldanex.live.ui.home;

import com.eldanex.live.R;
import com.eldanex.live.lib.util.Logger2;
import com.eldanex.live.lib.widget.toast.ToastUtils;
import com.eldanex.live.request.HomeRequest;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

class TwitterLoginCallback extends Callback<TwitterSession> {
    final LoginActivity activity;

    TwitterLoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(Result<TwitterSession> result) {
        // The session is only read for its token; nothing is stored on the activity.
        TwitterSession session = result.data;
        HomeRequest dataRequest = new HomeRequest();
        // The second argument is an empty string, and the last two come from the session's
        // getAuthToken().
        dataRequest.loginHuawei("twitter", "", session.getAuthToken().token, session.getAuthToken().secret);
    }

    @Override
    public void failure(TwitterException exception) {
        ToastUtils.showToast(activity.context, activity.getString(R.string.li_app_live_login_error));
        Logger2.error("LoginActivity", exception.getMessage(), exception);
    }
}
