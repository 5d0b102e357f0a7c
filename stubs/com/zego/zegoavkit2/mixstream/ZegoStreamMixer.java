// Stand-in for com.zego.zegoavkit2.mixstream.ZegoStreamMixer of the ZEGO SDK (not served; no real
// streaming). There is no mixing server: a request is taken and nothing is mixed, so no mix
// result (and no playback address) is ever reported.
package com.zego.zegoavkit2.mixstream;

public class ZegoStreamMixer {

    public void setCallback(IZegoMixStreamCallback callback) {
    }

    public boolean mixStream(ZegoCompleteMixStreamInfo info, int seq) {
        return true;
    }
}
