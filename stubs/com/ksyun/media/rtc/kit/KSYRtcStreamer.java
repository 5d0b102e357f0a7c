// Stand-in for com.ksyun.media.rtc.kit.KSYRtcStreamer of the KSYun live-streaming SDK (not served; no real streaming): only its library version.
package com.ksyun.media.rtc.kit;

public class KSYRtcStreamer {

    public static String getKSYRTClibVersion() {
        return "stand-in";
    }
}
