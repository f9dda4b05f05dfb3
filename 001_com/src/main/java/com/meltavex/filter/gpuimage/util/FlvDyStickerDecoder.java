package com.meltavex.filter.gpuimage.util;

import com.meltavex.filter.gpuimage.DynamicStickersType;
import com.meltavex.videoaudio.sdk.FFMpegManager;

import java.nio.IntBuffer;

/**
 * Decodes dynamic-sticker FLV frames through the shared FFMpegManager into int arrays that are
 * reused on every read.
 */
public class FlvDyStickerDecoder extends DyStickerFrameDecoder{

    /**
     * 生成解析帧buffer
     */
    @Override
    public final void configure(DyStickerConfig config) {
        super.configure(config);
        // BACK_GROUND_N stickers get no resource buffer, so readResFrame always returns null for
        // them.
        if (stickerType != DynamicStickersType.BACK_GROUND_N) {
            resFrame = new int[resWidth * resHeight];
        }
        if (config.backgroundEnabled) {
            backgroundFrame = new int[backgroundWidth * backgroundHeight];
        }
    }

    @Override
    public final void resetResource(int resIndex) {
        FFMpegManager.getInstance().resetDecodeFlvPlayRes(resIndex);
    }

    @Override
    public final void resetBackground(int resIndex) {
        FFMpegManager.getInstance().resetDecodeFlvPlayBk(resIndex);
    }

    @Override
    public final void startDecoding() {
        FFMpegManager.getInstance().startDecodeFlvPlayRes(resSource, resWidth, resHeight);
        if (hasBackground()) {
            FFMpegManager.getInstance().startDecodeFlvPlayBk(backgroundSource, backgroundWidth, backgroundHeight);
        }
    }

    @Override
    public final void stopDecoding() {
        FFMpegManager.getInstance().stopDecodeFlvPlayRes();
        FFMpegManager.getInstance().stopDecodeFlvPlayBk();
        // With the buffers cleared, both reads return null until configure runs again.
        resFrame = null;
        backgroundFrame = null;
    }

    @Override
    public final IntBuffer readResFrame() {
        if (resFrame == null) {
            return null;
        }
        // A non-zero code means no frame was produced, and the caller gets null instead of the
        // previous frame.
        int code = FFMpegManager.getInstance().decodingFlvPlayRes(resFrame);
        if (code != 0) {
            return null;
        }
        // The wrapper shares resFrame, so the next read overwrites what this buffer shows.
        return IntBuffer.wrap(resFrame);
    }

    @Override
    public final IntBuffer readBackgroundFrame() {
        if (backgroundFrame == null) {
            return null;
        }
        int code = FFMpegManager.getInstance().decodingFlvPlayBk(backgroundFrame);
        if (code != 0) {
            return null;
        }
        return IntBuffer.wrap(backgroundFrame);
    }
}
