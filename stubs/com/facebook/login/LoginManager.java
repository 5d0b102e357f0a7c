// Stand-in for com.facebook.login.LoginManager (Facebook Login, a sign-in service that can't be
// had here): there is no Facebook service to sign in with, so every login ends in the registered
// callback's error.
package com.facebook.login;

import android.app.Activity;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.Collection;

public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();
    private FacebookCallback<LoginResult> callback;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        if (callback != null) {
            callback.onError(new FacebookException("Facebook sign-in is not available"));
        }
    }
}
