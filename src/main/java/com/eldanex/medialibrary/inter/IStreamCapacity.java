/*
 * Pusher lifecycle contract with two initialize overloads, one taking saved instance state; both
 * push methods and destroy report success as a boolean.
 */
package com.eldanex.medialibrary.inter;

import android.os.Bundle;

import com.eldanex.medialibrary.mic.RoomMicUserInfo;

import java.util.List;

/**
 * 推流器的推流能力。
 */
public interface IStreamCapacity {

    void initialize(Bundle savedInstanceState);

    /**
     * 登录推流房间并开始推流
     */
    void initialize();

    /**
     * 连麦用户的信息
     */
    void setUserData(List<RoomMicUserInfo> roomMicUserInfo);

    boolean startPushStream();

    boolean stopPushStream();

    boolean destroy();
}
