/*
 * Base for sticker frame decoders: setConfig copies a DyStickerConfig into sizes, names, reference
 * points and zeroed pixel arrays. Subclasses supply frame and background decoding, buffers and
 * release. The sticker type decides what gets filled: NO_STICKER fills nothing and BACK_GROUND_N
 * skips the foreground. The background part is filled only when the config's ifHasBackground is
 * set.
 */
package com.meltavex.filter.gpuimage.util;

import android.graphics.Bitmap;
import android.graphics.PointF;

import com.meltavex.filter.gpuimage.DynamicStickersType;

import java.nio.IntBuffer;

public abstract class DyStickerFrameDecoder {

    // 前景图片
    protected int[] framePixels = null;
    protected int frameWidth = 0;
    protected int frameHeight = 0;
    protected int resNum = 0;
    /**
     * Defaults to three zero points, which also remain after reset and for any config that sets no
     * foreground.
     */
    private PointF[] refPoints = new PointF[]{
            new PointF(0.0f, 0.0f),
            new PointF(0.0f, 0.0f),
            new PointF(0.0f, 0.0f)};
    protected String resName;
    // 背景
    private boolean hasBackground = false;
    protected int backgroundResNum = 0;
    protected int backgroundPixels[] = null;
    protected int backgroundWidth = 0;
    protected int backgroundHeight = 0;
    protected String bkName;

    public DynamicStickersType stickerType = DynamicStickersType.NO_STICKER;

    private boolean initialized = false;

    /**
     * releaseFrames runs first, while the old arrays are still set, so a subclass can free what it
     * holds before they are dropped. stickerType is left unchanged.
     */
    private void reset() {
        releaseFrames();

        framePixels = null;
        backgroundPixels = null;

        resNum = 0;
        refPoints = new PointF[]{new PointF(0, 0), new PointF(0, 0), new PointF(0, 0)};
        resName = "";

        frameWidth = 0;
        frameHeight = 0;

        hasBackground = false;
        backgroundResNum = 0;
        bkName = "";
        backgroundWidth = 0;
        backgroundHeight = 0;
    }

    private int[] getFramePixels() {
        return framePixels;
    }

    private int[] getBackgroundPixels() {
        return backgroundPixels;
    }

    private boolean isInitialized() {
        return false;
    }

    public void setConfig(DyStickerConfig spriteInfo) {
        if (spriteInfo == null) {
            stickerType = DynamicStickersType.NO_STICKER;
        } else {
            stickerType = DynamicStickersType.getType(
                    spriteInfo.type);
        }

        // Runs after stickerType is chosen and before any field is copied, so values from a
        // previous config never carry over into the new one.
        reset();

        if (stickerType != DynamicStickersType.NO_STICKER) {
            if (stickerType != DynamicStickersType.BACK_GROUND_N) {
                resNum = spriteInfo.resNum;
                frameWidth = spriteInfo.resWidth;
                frameHeight = spriteInfo.resHeight;
                resName = spriteInfo.resName;
                // Sized by ptsNum, and point i reads floats 2i and 2i+1, so ptsNum 3 reads indices
                // 0 to 5. A refPointsArray shorter than 2 * ptsNum throws
                // ArrayIndexOutOfBoundsException, and a null one throws NullPointerException when
                // ptsNum is above 0.
                refPoints = new PointF[spriteInfo.ptsNum];
                for (int i = 0; i < spriteInfo.ptsNum; ++i) {
                    refPoints[i] = new PointF(spriteInfo.refPointsArray[i * 2],
                            spriteInfo.refPointsArray[i * 2 + 1]);
                }
                // One int per pixel, so 100 by 200 allocates 20000 entries, all starting at zero.
                framePixels = new int[frameWidth * frameHeight];
            }
            if (spriteInfo.ifHasBackground) {
                hasBackground = true;
                backgroundResNum = spriteInfo.backgroundResNum;
                bkName = spriteInfo.bkName;
                backgroundWidth = spriteInfo.bkResWidth;
                backgroundHeight = spriteInfo.bkResHeight;
                // Sized the same way as the foreground, from the background width and height.
                backgroundPixels = new int[backgroundWidth * backgroundHeight];
            } else {
                hasBackground = false;
            }
        }
    }

    public abstract void decodeFrame(int frameIdx);

    public abstract void decodeBackground(int frameIdx);

    /**
     * Returns the internal array itself, so a caller that changes its points changes the decoder's
     * state.
     */
    public final PointF[] getRefPoints() {
        return refPoints;
    }

    public final int getFrameWidth() {
        return frameWidth;
    }

    public final int getFrameHeight() {
        return frameHeight;
    }

    public final int getResNum() {
        return resNum;
    }

    public final int getBackgroundWidth() {

        return backgroundWidth;
    }

    public final int getBackgroundHeight() {
        return backgroundHeight;
    }

    public final int getBackgroundResNum() {
        return backgroundResNum;
    }

    public final boolean hasBackground() {
        return hasBackground;
    }

    public abstract void releaseResources();

    public abstract void releaseFrames();

    public abstract IntBuffer getFrameBuffer();

    /**
     * Returns null unless a subclass overrides it; getBackgroundBitmap below does the same.
     */
    public Bitmap getFrameBitmap() {
        return null;
    }

    public abstract IntBuffer getBackgroundBuffer();

    public Bitmap getBackgroundBitmap() {
        return null;
    }
}
