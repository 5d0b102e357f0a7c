/*
 * Event holding the login-info text received after entering a room.
 */
package com.eldanex.live.sdk.room.event.server;

/**
 * 登录房间后的登录信息
 */
public class LoginInfoEvent {
    public String loginInfo;

    public LoginInfoEvent(String loginInfo) {
        this.loginInfo = loginInfo;
    }
}
