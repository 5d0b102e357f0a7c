/*
 * Keeps the logged-in user's identity and auth token in static caches that are filled lazily from
 * one preferences file. setLogin stores the login info, persists it, and configures LiveSdkManager
 * with the float-window mode, the credentials, a sensitive-word filter and the web token.
 * clearLogin wipes the stored keys and drops both caches, so the next getter rebuilds them from
 * the emptied preferences. The singleton instance only carries pushEnabled; all other state is
 * static.
 */
package com.eldanex.live.manager;

import android.text.TextUtils;

import com.eldanex.live.model.AuthResponse;
import com.eldanex.live.model.AuthResponse.AuthToken;
import com.eldanex.live.model.LoginInfo;
import com.eldanex.live.lib.util.NetworkUtils;
import com.eldanex.live.lib.util.PreferenceUtils;
import com.eldanex.live.sdk.LiveSdkManager;
import com.eldanex.live.testint.LiveApplication;
import com.eldanex.live.utils.NameFilter;

public final class LoginManager {
    private static AuthResponse.AuthToken authToken;
    private static LoginInfo loginInfo;
    private static final LoginManager instance = new LoginManager();

    /**
     * The user's push switch as last shown or answered by the server (SettingActivity).
     */
    public boolean pushEnabled = true;

    public static LoginManager getInstance() {
        return instance;
    }

    public static long getUid() {
        LoginInfo loginInfo = getLoginInfo();
        return loginInfo == null ? -1 : loginInfo.uid;
    }

    public static String getName() {
        LoginInfo loginInfo = getLoginInfo();
        return loginInfo == null ? "" : loginInfo.nickname;
    }

    public static String getNick() {
        LoginInfo loginInfo = getLoginInfo();
        return loginInfo == null ? "" : loginInfo.meck;
    }

    /**
     * 判断是否登录过(有web token)
     *
     * @return true or false
     */
    public static boolean hasWebToken() {
        LiveApplication mContext = LiveApplication.getInstance2();
        // Reads the stored token directly, not the cache; after clearAuthPrefs writes an empty
        // string here, this returns false.
        return !TextUtils.isEmpty(PreferenceUtils.getString(mContext, "jufan", "jufan_web_token"));
    }

    public static void setLogin(LoginInfo loginInfo) {
        LoginManager.loginInfo = loginInfo;

        // 更新浮窗状态
        if (LoginManager.loginInfo.loginType == 1) {
            LiveSdkManager.getInstance().setFloatWindowEnabled(true);
        } else if (LoginManager.loginInfo.loginType == 2) {
            // 不显示全局浮窗
            LiveSdkManager.getInstance().setMicEnabled(true);
            LiveSdkManager.getInstance().setFloatWindowEnabled(false);
        } else {
            LiveSdkManager.getInstance().setFloatWindowEnabled(false);
        }


        // Persists the new identity before the SDK login, so a later cache rebuild reads the same
        // values.
        saveLoginInfo(loginInfo);
        // The open id and access token come from the separately cached auth token, which setLogin
        // does not update.
        LiveSdkManager.getInstance().login(LoginManager.loginInfo.uid, LoginManager.loginInfo.meck, LoginManager.loginInfo.nickname, getOpenId(), getAccessToken());
        LiveSdkManager.getInstance().setSensitivewordFilter(NameFilter.getInstance());

        LiveSdkManager.getInstance().setWebToken(LoginManager.loginInfo.webToken);
    }

    public static LoginInfo getLoginInfo() {
        // Rebuilds from preferences on first use and after clearLogin, so the result is never
        // null.
        if (loginInfo == null) {
            loginInfo = new LoginInfo();
            LiveApplication mContext = LiveApplication.getInstance2();
            loginInfo.webToken = PreferenceUtils.getString(mContext, "jufan", "jufan_web_token");
            // The uid is stored as a decimal string by saveLoginInfo and is parsed back here.
            loginInfo.uid = NetworkUtils.parseLong(PreferenceUtils.getString(mContext, "jufan", "jufan_uid"));
            loginInfo.meck = PreferenceUtils.getString(mContext, "jufan", "jufan_meck");
            loginInfo.nickname = PreferenceUtils.getString(mContext, "jufan", "jufan_name");
        }
        return loginInfo;
    }

    public static AuthToken getAuthToken() {
        // Cached until clearLogin, so preference changes made elsewhere are not seen before then.
        if (authToken == null) {
            authToken = loadAuthToken();
        }
        return authToken;
    }

    public static void clearLogin() {
        // Preferences are wiped before the caches are nulled, so a getter called afterwards
        // reloads empty values and not the old ones.
        clearAuthPrefs();
        authToken = null;
        loginInfo = null;
    }

    public static String getOpenId() {
        AuthToken authToken = getAuthToken();
        return authToken != null ? authToken.openId : "";
    }

    public static String getAccessToken() {
        AuthToken authToken = getAuthToken();
        return authToken != null ? authToken.accessToken : "";
    }

    public static AuthToken loadAuthToken() {
        // The stored value minus the current time in milliseconds, divided by 1000, gives whole
        // seconds; for example, 1,000,060,000 minus 1,000,000,000 gives 60.
        long expiresIn = (NetworkUtils.parseLong(PreferenceUtils.getString(LiveApplication.getInstance2(), "jufan", "expires_in")) - System.currentTimeMillis()) / 1000;
        LiveApplication mLiveApplication = LiveApplication.getInstance2();

        AuthToken authToken = (new AuthResponse()).new AuthToken();
        authToken.refreshToken = expiresIn + "";
        authToken.openId = PreferenceUtils.getString(mLiveApplication, "jufan", "openid");
        authToken.accessToken = PreferenceUtils.getString(mLiveApplication, "jufan", "access_token");
        authToken.expiresIn = PreferenceUtils.getString(mLiveApplication, "jufan", "pay_token");
        authToken.scope = PreferenceUtils.getString(mLiveApplication, "jufan", "pfkey");
        authToken.unionId = PreferenceUtils.getString(mLiveApplication, "jufan", "pf");
        return authToken;
    }

    /**
     * Leaves the in-memory caches untouched, so calling this alone does not change what the
     * getters return until clearLogin nulls them.
     */
    public static void clearAuthPrefs() {
        LiveApplication mLiveApplication = LiveApplication.getInstance2();
        PreferenceUtils.putString(mLiveApplication, "jufan", "openid", "");
        PreferenceUtils.putString(mLiveApplication, "jufan", "access_token", "");
        PreferenceUtils.putString(mLiveApplication, "jufan", "pay_token", "");
        PreferenceUtils.putString(mLiveApplication, "jufan", "pfkey", "");
        PreferenceUtils.putString(mLiveApplication, "jufan", "pf", "");
        PreferenceUtils.putString(mLiveApplication, "jufan", "jufan_web_token", "");
        PreferenceUtils.putString(mLiveApplication, "jufan", "jufan_meck", "");
        PreferenceUtils.putString(mLiveApplication, "jufan", "jufan_name", "");
        // The uid is reset to the string 0 instead of an empty string, unlike the other keys.
        PreferenceUtils.putString(mLiveApplication, "jufan", "jufan_uid", "0");
    }


    private static void saveLoginInfo(LoginInfo loginInfo) {
        // A null argument writes nothing and leaves the earlier stored values in place.
        if (loginInfo != null) {
            LiveApplication mContext = LiveApplication.getInstance2();
            PreferenceUtils.putString(mContext, "jufan", "jufan_web_token", loginInfo.webToken);
            PreferenceUtils.putString(mContext, "jufan", "jufan_uid", loginInfo.uid + "");
            PreferenceUtils.putString(mContext, "jufan", "jufan_meck", loginInfo.meck);
            PreferenceUtils.putString(mContext, "jufan", "jufan_name", loginInfo.nickname);
        }
    }

}
