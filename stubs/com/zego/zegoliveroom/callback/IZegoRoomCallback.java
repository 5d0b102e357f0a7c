// Stand-in for com.zego.zegoliveroom.callback.IZegoRoomCallback of the ZEGO live-room SDK (not
// served; no real streaming).
package com.zego.zegoliveroom.callback;

import com.zego.zegoliveroom.entity.ZegoStreamInfo;

public interface IZegoRoomCallback {
    void onKickOut(int reason, String roomID);

    void onDisconnect(int errorCode, String roomID);

    void onReconnect(int errorCode, String roomID);

    void onTempBroken(int errorCode, String roomID);

    void onStreamUpdated(int type, ZegoStreamInfo[] streams, String roomID);

    void onStreamExtraInfoUpdated(ZegoStreamInfo[] streams, String roomID);

    void onRecvCustomCommand(String userID, String userName, String content, String roomID);
}
