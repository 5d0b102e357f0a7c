// Stand-in for com.ksyun.media.streamer.framework.ImgBufFrame of the KSYun live-streaming SDK (not served; no real streaming): one video frame in memory.
package com.ksyun.media.streamer.framework;

import java.nio.ByteBuffer;

public class ImgBufFrame {
    public ImgBufFormat format;
    public ByteBuffer buf;
}
