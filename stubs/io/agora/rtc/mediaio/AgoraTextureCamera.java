/*
 * Stand-in for the Agora real-time video SDK in its 2.x API (io.agora.rtc; a device and a call
 * server, which no registry serves in this API): a plain stand-in. A camera source of texture frames; no camera runs, so
 * it produces none.
 */
package io.agora.rtc.mediaio;

import android.content.Context;

public class AgoraTextureCamera implements IVideoSource {
    private IVideoFrameConsumer consumer;

    public AgoraTextureCamera(Context context, int width, int height) {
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
        return MediaIO.BufferType.TEXTURE.intValue();
    }
}
