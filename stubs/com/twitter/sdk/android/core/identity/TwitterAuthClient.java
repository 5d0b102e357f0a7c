// Stand-in for com.twitter.sdk.android.core.identity.TwitterAuthClient (Twitter Kit, a sign-in
// service no registry here serves): there is no Twitter service to sign in with, so every
// authorization ends in the callback's failure.
package com.twitter.sdk.android.core.identity;

import android.app.Activity;
import android.content.Intent;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

public class TwitterAuthClient {

    public void authorize(Activity activity, Callback<TwitterSession> callback) {
        callback.failure(new TwitterException("Twitter sign-in is not available"));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
