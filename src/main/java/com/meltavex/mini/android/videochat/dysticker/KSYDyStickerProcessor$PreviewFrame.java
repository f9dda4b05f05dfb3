/*
 * Carries one preview frame's byte array, width and height from onPreviewFrame to the processor's
 * handler thread.
 */
package com.meltavex.mini.android.videochat.dysticker;

class KSYDyStickerProcessor$PreviewFrame {
    byte[] data;
    int width;
    int height;
    private KSYDyStickerProcessor processor;
    
    public KSYDyStickerProcessor$PreviewFrame(KSYDyStickerProcessor processor, byte[] frameData, int w, int h) {
        data = frameData;
        width = w;
        height = h;
    }
}
