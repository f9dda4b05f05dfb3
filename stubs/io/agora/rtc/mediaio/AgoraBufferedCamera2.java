/*
 * Stand-in for the Agora real-time video SDK in its 2.x API (io.agora.rtc; a device and a call
 * server, which no registry serves in this API): a plain stand-in. A Camera2 source of frames in buffers; no camera
 * runs, so it produces none.
 */
package io.agora.rtc.mediaio;

import android.content.Context;

public class AgoraBufferedCamera2 implements IVideoSource {
    private final CaptureParameters parameters;
    private IVideoFrameConsumer consumer;
    private boolean frontCamera;

    public AgoraBufferedCamera2(Context context, CaptureParameters parameters) {
        this.parameters = parameters;
    }

    public void useFrontCamera(boolean front) {
        frontCamera = front;
    }

    @Override
    public boolean onInitialize(IVideoFrameConsumer consumer) {
        this.consumer = consumer;
        return true;
    }

    @Override
    public boolean onStart() {
        return true;
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDispose() {
        consumer = null;
    }

    @Override
    public int getBufferType() {
        return parameters.bufferType;
    }
}
