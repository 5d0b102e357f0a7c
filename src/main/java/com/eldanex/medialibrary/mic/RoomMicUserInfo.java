package com.eldanex.medialibrary.mic;

/**
 * 连麦用户的信息，由推流器的 setUserData 接收。
 */
public class RoomMicUserInfo {
}
