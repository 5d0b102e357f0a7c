// Stand-in for com.zego.zegoliveroom.callback.IZegoLivePublisherCallback of the ZEGO live-room SDK
// (not served; no real streaming).
package com.zego.zegoliveroom.callback;

import com.zego.zegoliveroom.entity.AuxData;
import com.zego.zegoliveroom.entity.ZegoStreamQuality;

import java.util.HashMap;

public interface IZegoLivePublisherCallback {
    void onPublishStateUpdate(int errorCode, String streamID, HashMap<String, Object> info);

    void onJoinLiveRequest(int seq, String fromUserID, String fromUserName, String roomID);

    AuxData onAuxCallback(int dataLen);

    void onCaptureVideoSizeChangedTo(int width, int height);

    void onPublishQualityUpdate(String streamID, ZegoStreamQuality quality);

    void onMixStreamConfigUpdate(int errorCode, String mixStreamID, HashMap<String, Object> info);
}
