/*
 * Event holding the room notice text received after logging in.
 */
package com.eldanex.live.sdk.room.event.server;

/**
 * 登录房间后的公告
 */
public class LoginNoticeEvent {
    public String loginNotice;

    public LoginNoticeEvent(String loginNotice) {
        this.loginNotice = loginNotice;
    }
}
