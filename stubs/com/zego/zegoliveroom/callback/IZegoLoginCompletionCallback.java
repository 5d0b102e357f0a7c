// Stand-in for com.zego.zegoliveroom.callback.IZegoLoginCompletionCallback of the ZEGO live-room
// SDK (not served; no real streaming).
package com.zego.zegoliveroom.callback;

import com.zego.zegoliveroom.entity.ZegoStreamInfo;

public interface IZegoLoginCompletionCallback {
    void onLoginCompletion(int errorCode, ZegoStreamInfo[] streams);
}
