// Stand-in for com.zego.zegoliveroom.callback.IZegoLivePlayerCallback of the ZEGO live-room SDK
// (not served; no real streaming).
package com.zego.zegoliveroom.callback;

import com.zego.zegoliveroom.entity.ZegoStreamQuality;

public interface IZegoLivePlayerCallback {
    void onPlayStateUpdate(int errorCode, String streamID);

    void onPlayQualityUpdate(String streamID, ZegoStreamQuality quality);

    void onInviteJoinLiveRequest(int seq, String fromUserID, String fromUserName, String roomID);

    void onRecvEndJoinLiveCommand(String fromUserID, String fromUserName, String roomID);

    void onVideoSizeChangedTo(String streamID, int width, int height);
}
