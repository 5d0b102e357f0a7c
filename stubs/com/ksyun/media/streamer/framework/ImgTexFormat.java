// Stand-in for com.ksyun.media.streamer.framework.ImgTexFormat of the KSYun live-streaming SDK (not served; no real streaming): a texture format and size.
package com.ksyun.media.streamer.framework;

public class ImgTexFormat {
    public final int colorFormat;
    public final int width;
    public final int height;

    public ImgTexFormat(int colorFormat, int width, int height) {
        this.colorFormat = colorFormat;
        this.width = width;
        this.height = height;
    }
}
