/*
 * Offers three ways to log in and turns whichever login reply comes back into a stored session.
 * Phone login runs in its own screen, while the Facebook and Twitter flows return through
 * onActivityResult, which forwards to both SDK clients created in onCreate. The activity listens
 * on the event bus from onCreate until onDestroy, so login replies posted after it is destroyed
 * are not handled here. toLoginInfo is also used by the splash screen when a login reply reaches
 * it.
 */
package com.eldanex.live.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.eldanex.live.R;
import com.eldanex.live.lib.event.EventBusHelper;
import com.eldanex.live.lib.util.Logger2;
import com.eldanex.live.lib.widget.app.BaseFragmentActivity;
import com.eldanex.live.lib.widget.toast.ToastUtils;
import com.eldanex.live.manager.LoginManager;
import com.eldanex.live.model.LoginInfo;
import com.eldanex.live.model.UserInfo2;
import com.eldanex.live.sdk.upload.DialogHelper;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;

import java.util.Arrays;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Login chooser: phone login (PhoneLoginActivity), Facebook or Twitter. Every login reply arrives
 * as a UserInfo2 event; a successful one stores the login and opens MainActivity. "jump_tag" 1
 * means the user was signed out because the account logged in elsewhere.
 */
public class LoginActivity extends BaseFragmentActivity implements View.OnClickListener {

    Context context;
    private com.facebook.CallbackManager callbackManager;
    private TwitterAuthClient twitterAuthClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.ui_activity_login);
        EventBusHelper.getInstance().register(this);
        findViewById(R.id.ui_login_phone).setOnClickListener(this);
        findViewById(R.id.ui_login_facebook).setOnClickListener(this);
        findViewById(R.id.ui_login_twitter).setOnClickListener(this);
        // Both clients are built before any click, since onActivityResult forwards to them without
        // a null check.
        twitterAuthClient = new TwitterAuthClient();
        callbackManager = com.facebook.CallbackManager.Factory.create();
        // A missing extra reads as 0, so a normal launch shows no dialog; only the
        // signed-out-elsewhere case is explained before the user picks a login.
        if (getIntent().getIntExtra("jump_tag", 0) == 1) {
            DialogHelper.buildAlertDialog(this, "", getString(R.string.li_room_outherdevice_login),
                    getString(R.string.li_sdk_btn_confirm), "", new NoopDialogClickListener(this), null, false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ui_login_phone:
                startActivity(new Intent(this, PhoneLoginActivity.class));
                break;
            case R.id.ui_login_facebook:
                com.facebook.login.LoginManager facebookLogin = com.facebook.login.LoginManager.getInstance();
                // The callback is registered on the shared Facebook manager before each login so
                // that the result delivered through callbackManager reaches this activity.
                facebookLogin.registerCallback(callbackManager, new FacebookLoginCallback(this));
                facebookLogin.logInWithReadPermissions(this, Arrays.asList("public_profile"));
                break;
            case R.id.ui_login_twitter:
                twitterAuthClient.authorize(this, new TwitterLoginCallback(this));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to both clients; without these calls neither login callback would be
        // driven from here.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        twitterAuthClient.onActivityResult(requestCode, resultCode, data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLoginRs(UserInfo2 userInfo) {
        Logger2.log("LoginActivity", "onEventLoginRs(), success: " + userInfo.isSuccess());
        // On success the session is saved before MainActivity starts, so it opens with the login
        // already stored.
        if (userInfo.isSuccess()) {
            LoginManager.setLogin(toLoginInfo(userInfo));
            Intent intent = new Intent(this, MainActivity.class);
            // Any deep-link data this screen was launched with is handed on to MainActivity.
            intent.setData(getIntent().getData());
            startActivity(intent);
            // Finishing removes the login screen from the back stack.
            finish();
        } else if (userInfo.hasErrorMessage()) {
            ToastUtils.showToast(this, userInfo.getErrorMessage());
        }
    }

    /**
     * A fresh LoginInfo holding only the fields a login reply carries.
     */
    static LoginInfo toLoginInfo(UserInfo2 userInfo) {
        LoginInfo loginInfo = new LoginInfo();
        loginInfo.uid = userInfo.uid;
        loginInfo.meck = userInfo.meck;
        loginInfo.nickname = userInfo.nickname;
        loginInfo.isNp = userInfo.isNp;
        loginInfo.isAdmin = userInfo.isAdmin;
        loginInfo.webToken = userInfo.webToken;
        return loginInfo;
    }

    @Override
    protected void onDestroy() {
        EventBusHelper.getInstance().unregister(this);
        super.onDestroy();
    }
}
