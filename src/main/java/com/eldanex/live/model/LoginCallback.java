package com.eldanex.live.model;

import com.eldanex.live.bean.LoginResponse;

/**
 * The reply to a login (HomeRequest's phone and third-party logins), tagged with the login type.
 * Screens take it as LoginResponse or UserInfo2.
 */
public class LoginCallback extends LoginResponse {

    public LoginCallback(String loginType) {
        super(loginType);
    }
}
