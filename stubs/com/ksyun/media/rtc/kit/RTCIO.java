// Stand-in for com.ksyun.media.rtc.kit.RTCIO, the RTC frame input/output of the KSYun live-streaming SDK (not served; no real streaming).
package com.ksyun.media.rtc.kit;

import com.ksyun.media.streamer.capture.ImgTexSrcPin;
import com.ksyun.media.streamer.util.gles.GLRender;

public class RTCIO {

    private final ImgTexSrcPin imgSrcPin = new ImgTexSrcPin();

    public RTCIO(GLRender glRender, RtcWrapper rtcWrapper) {
    }

    public ImgTexSrcPin getImgSrcPin() {
        return imgSrcPin;
    }
}
