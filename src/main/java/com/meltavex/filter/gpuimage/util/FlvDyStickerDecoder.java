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
     * Moves the resource stream to the given frame; the next getFrameBuffer reads from there.
     */
    @Override
    public final void decodeFrame(int resIndex) {
        FFMpegManager.getInstance().resetDecodeFlvPlayRes(resIndex);
    }

    @Override
    public final void decodeBackground(int resIndex) {
        FFMpegManager.getInstance().resetDecodeFlvPlayBk(resIndex);
    }

    /**
     * Opens the resource (and background) streams with the sizes setConfig read. The frame
     * buffers themselves are made by setConfig.
     */
    @Override
    public final void releaseResources() {
        FFMpegManager.getInstance().startDecodeFlvPlayRes(resName, frameWidth, frameHeight);
        if (hasBackground()) {
            FFMpegManager.getInstance().startDecodeFlvPlayBk(bkName, backgroundWidth, backgroundHeight);
        }
    }

    @Override
    public final void releaseFrames() {
        FFMpegManager.getInstance().stopDecodeFlvPlayRes();
        FFMpegManager.getInstance().stopDecodeFlvPlayBk();
    }

    @Override
    public final IntBuffer getFrameBuffer() {
        // BACK_GROUND_N stickers get no resource buffer, so they never give a frame.
        if (framePixels == null) {
            return null;
        }
        // A non-zero code means no frame was produced, and the caller gets null instead of the
        // previous frame.
        int code = FFMpegManager.getInstance().decodingFlvPlayRes(framePixels);
        if (code != 0) {
            return null;
        }
        // The wrapper shares framePixels, so the next read overwrites what this buffer shows.
        return IntBuffer.wrap(framePixels);
    }

    @Override
    public final IntBuffer getBackgroundBuffer() {
        if (backgroundPixels == null) {
            return null;
        }
        int code = FFMpegManager.getInstance().decodingFlvPlayBk(backgroundPixels);
        if (code != 0) {
            return null;
        }
        return IntBuffer.wrap(backgroundPixels);
    }
}
