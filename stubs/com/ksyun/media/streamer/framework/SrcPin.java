/*
 * Stand-in for the KSY live streaming SDK (com.ksyun.media.streamer; a camera pusher, a device that
 * no registry serves): a plain stand-in. The sending end of a frame pipe; no frame is sent.
 */
package com.ksyun.media.streamer.framework;

import java.util.ArrayList;
import java.util.List;

public class SrcPin<T> {
    private final List<SinkPin<T>> sinks = new ArrayList<SinkPin<T>>();

    public synchronized void connect(SinkPin<T> sink) {
        if (sink != null && !sinks.contains(sink)) {
            sinks.add(sink);
        }
    }

    public synchronized void disconnect(SinkPin<T> sink, boolean recursive) {
        if (sinks.remove(sink)) {
            sink.onDisconnect(recursive);
        }
    }
}
