// Stand-in for com.zego.zegoavkit2.mixstream.IZegoMixStreamCallback of the ZEGO SDK (not served;
// no real streaming).
package com.zego.zegoavkit2.mixstream;

import java.util.HashMap;

public interface IZegoMixStreamCallback {
    void onMixStreamConfigUpdate(int errorCode, String mixStreamID, HashMap<String, Object> info);
}
