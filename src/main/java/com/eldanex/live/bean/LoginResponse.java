package com.eldanex.live.bean;

import com.eldanex.live.model.UserInfo2;

/**
 * A login reply as SplashActivity takes it (its stored login refreshed at start).
 */
public class LoginResponse extends UserInfo2 {

    public LoginResponse(String label) {
        super(label);
    }
}
