/*
 * Background sticker logic: the frame decoder goes to the base class, and processFrame is a final
 * empty override, so this class updates no filter per frame.
 */
package com.meltavex.mini.android.videochat.dysticker.logic;

import com.meltavex.filter.gpuimage.util.DyStickerFrameDecoder;

/**
 * 背景
 */
public class BackgroundNLogic extends KSYDyStickerLogic {
    public BackgroundNLogic(DyStickerFrameDecoder frameDecoder) {
        super(frameDecoder);
    }

    @Override
    protected final void processFrame(int[] openglData, int[] faceData, int frameIndex, boolean isPause, int rotation, int featurePointNum) {

    }
}
