// Stand-in for com.zego.zegoliveroom.callback.IZegoResponseCallback of the ZEGO live-room SDK (not
// served; no real streaming).
package com.zego.zegoliveroom.callback;

public interface IZegoResponseCallback {
    void onResponse(int result, String fromUserName, String roomID);
}
