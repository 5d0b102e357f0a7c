// Stand-in for com.zego.zegoliveroom.callback.IZegoEndJoinLiveCallback of the ZEGO live-room SDK
// (not served; no real streaming).
package com.zego.zegoliveroom.callback;

public interface IZegoEndJoinLiveCallback {
    void onEndJoinLive(int result, String roomID);
}
