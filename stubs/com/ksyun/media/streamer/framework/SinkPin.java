/*
 * Stand-in for the KSY live streaming SDK (com.ksyun.media.streamer; a camera pusher, a device that
 * no registry serves): a plain stand-in. The receiving end of a frame pipe.
 */
package com.ksyun.media.streamer.framework;

public abstract class SinkPin<T> {
    public abstract void onFormatChanged(Object format);

    public abstract void onFrameAvailable(T frame);

    public void onDisconnect(boolean recursive) {
    }
}
