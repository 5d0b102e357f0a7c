// Stand-in for com.ksyun.media.streamer.capture.ImgTexSrcPin of the KSYun live-streaming SDK (not served; no real streaming): the texture output of remote
// video. Nothing is ever connected to it, so frames are dropped.
package com.ksyun.media.streamer.capture;

import java.nio.ByteBuffer;

public class ImgTexSrcPin {

    public boolean isConnected() {
        return false;
    }

    public void onFormatChanged(Object format) {
    }

    public void updateFrame(ByteBuffer buf, int stride, int width, int height) {
    }
}
