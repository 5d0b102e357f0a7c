/*
 * Bundles a message with its sender's user info and an int type; the private constructor makes
 * create the only way to build one, and the fields stay publicly mutable.
 */
package com.eldanex.live.sdk.bean;

import com.eldanex.live.sdk.room.green.LiveUserInfo;
import com.eldanex.live.sdk.room.green.MSG;

/**
 * 消息包装类，附带发送者的用户信息
 */

public class MessageWrapper2 {
    public MSG msg;
    public LiveUserInfo userInfo;
    public int type;

    private MessageWrapper2(MSG msg, LiveUserInfo userInfo, int type) {
        this.msg = msg;
        this.type = type;
        this.userInfo = userInfo;
    }

    public static MessageWrapper2 create(MSG msg, LiveUserInfo userInfo, int type) {
        return new MessageWrapper2(msg, userInfo, type);
    }
}
