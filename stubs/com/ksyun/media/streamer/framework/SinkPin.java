// Stand-in for com.ksyun.media.streamer.framework.SinkPin of the KSYun live-streaming SDK (not served; no real streaming): an input for frames of type T.
package com.ksyun.media.streamer.framework;

public abstract class SinkPin<T> {

    public abstract void onFormatChanged(Object format);

    public abstract void onFrameAvailable(T frame);

    public abstract void onDisconnect(boolean recursive);
}
