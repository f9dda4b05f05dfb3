/*
 * Stand-in for the KSY live streaming SDK (com.ksyun.media.streamer; a camera pusher, a device that
 * no registry serves): a plain stand-in. The base of the publishers and their listener.
 */
package com.ksyun.media.streamer.publisher;

public class Publisher {
    public interface PubListener {
        void onInfo(int type, long value);

        void onError(int error, long value);
    }

    private PubListener pubListener;

    public PubListener getPubListener() {
        return pubListener;
    }

    public void setPubListener(PubListener listener) {
        pubListener = listener;
    }
}
