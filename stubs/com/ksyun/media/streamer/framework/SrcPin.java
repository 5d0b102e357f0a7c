// Stand-in for com.ksyun.media.streamer.framework.SrcPin of the KSYun live-streaming SDK (not served; no real streaming): an output that sinks connect to. The
// engine stand-in produces no frames, so none are passed on.
package com.ksyun.media.streamer.framework;

import java.util.ArrayList;
import java.util.List;

public class SrcPin<T> {

    private final List<SinkPin<T>> sinks = new ArrayList<>();

    public synchronized void connect(SinkPin<T> sink) {
        if (!sinks.contains(sink)) {
            sinks.add(sink);
        }
    }

    public synchronized void disconnect(SinkPin<T> sink, boolean recursive) {
        if (sinks.remove(sink)) {
            sink.onDisconnect(recursive);
        }
    }
}
