// Stand-in for com.ksyun.media.streamer.framework.ImgBufFormat of the KSYun live-streaming SDK (not served; no real streaming): the size of a video frame in
// memory.
package com.ksyun.media.streamer.framework;

public class ImgBufFormat {
    public int width;
    public int height;
}
