// Stand-in for com.ksyun.media.streamer.framework.AudioBufFrame of the KSYun live-streaming SDK (not served; no real streaming): one audio frame.
package com.ksyun.media.streamer.framework;

public class AudioBufFrame {
    public long pts;
}
