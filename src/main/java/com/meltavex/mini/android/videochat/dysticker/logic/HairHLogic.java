/*
 * Places an animated sticker, via the last KSYImageAddMaskFilter in the inherited filter list,
 * between the landmarks at faceData indices 12/13 and 18/19. The sticker is scaled so the distance
 * between decoder reference points 0 and 1 matches the distance between those landmarks. That pair
 * also supplies one of the three slopes averaged into the rotation. Work waits for a nonzero
 * texture size cached in inherited fields.
 */
package com.meltavex.mini.android.videochat.dysticker.logic;

import android.graphics.PointF;

import com.meltavex.filter.gpuimage.util.DyStickerFrameDecoder;
import com.meltavex.library.ksyfilter.KSYImageAddMaskFilter;

/**
 * 头部
 */
public class HairHLogic extends KSYDyStickerLogic {
    public HairHLogic(DyStickerFrameDecoder frameDecoder) {
        super(frameDecoder);
    }

    /**
     * The mask is enabled only when featurePointNum is zero, openglData is non-null and the
     * decoder holds at least one resource.
     */
    @Override
    protected final void processFrame(int[] openglData, int[] faceData, int frameIndex, boolean isPause, int rotation, int featurePointNum) {
        // Uses the last mask filter in the list, and returns if there is none.
        KSYImageAddMaskFilter addMaskFilter = null;
        for (int i = (this.filters.size() - 1); i >= 0; i--) {
            if (this.filters.get(i) instanceof KSYImageAddMaskFilter) {
                addMaskFilter = (KSYImageAddMaskFilter) this.filters.get(i);
                break;
            }
        }
        if (addMaskFilter == null) {
            return;
        }
        if (featurePointNum != 0) {
            addMaskFilter.setMaskEnabled(0);
        } else {
            if (this.texWidth == 0 || this.texHeight == 0) {
                this.texWidth = addMaskFilter.getTextureWidth();
                this.texHeight = addMaskFilter.getTextureHeight();
            }
            // Returns before the enable flag is set while the texture size is unknown, so the
            // previous mask state persists.
            if (this.texWidth == 0 || this.texHeight == 0) {
                return;
            }
            if (openglData != null && this.frameDecoder.getResNum() > 0) {
                addMaskFilter.setMaskEnabled(1);
                // With the resource count positive, decoding occurs at multiples of it or on each
                // paused call. With resNum 5, frame 10 decodes resource 0.
                if (frameIndex % this.frameDecoder.getResNum() == 0 || isPause) {
                    this.frameDecoder.decodeFrame(frameIndex % this.frameDecoder.getResNum());
                }
                long sT = System.currentTimeMillis();
                applyFrame(addMaskFilter);
                new StringBuilder(" updateFrame cost = ").append(System.currentTimeMillis() - sT);


                // Three slopes are averaged for the rotation, negated at rotation 270. A zero
                // x-difference gives an infinite or NaN float.
                float width1 = (float) (faceData[41] - faceData[29]) / (faceData[40] - faceData[28]);
                float width2 = (float) (faceData[49] - faceData[45]) / (faceData[48] - faceData[44]);
                float width3 = (float) (faceData[19] - faceData[13]) / (faceData[18] - faceData[12]);
                //更新旋转角度
                if (rotation == 270) {
                    addMaskFilter.setRotation(-(width1 + width2 + width3) / 3f);
                } else {
                    addMaskFilter.setRotation((width1 + width2 + width3) / 3f);
                }

                // Integer division truncates the landmark midpoint before the cast, so 99 and 100
                // give 99. It is then normalized and y-flipped.
                this.texCenter[0] = (float) ((faceData[18] + faceData[12]) / 2 - getXOffset(rotation)) / getDisplayWidth(rotation);
                this.texCenter[1] = 1 - (float) ((faceData[19] + faceData[13]) / 2 - getYOffset(rotation)) / getDisplayHeight(rotation);
                mirrorTexCenterX(rotation);
                addMaskFilter.setCenter(this.texCenter);

                PointF[] transPointFs = this.frameDecoder.getRefPoints();

                // Scale x is the normalized distance between landmarks 12/13 and 18/19, over the
                // distance between reference points 0 and 1, times frame width.
                this.transformParams[2] = (float) Math.sqrt((float) (faceData[19] - faceData[13]) * (faceData[19] - faceData[13]) / getDisplayHeight(rotation) / getDisplayHeight(rotation) +
                        (float) (faceData[18] - faceData[12]) * (faceData[18] - faceData[12]) / getDisplayWidth(rotation) / getDisplayWidth(rotation))
                        / (float) Math.sqrt(((transPointFs[0].x - transPointFs[1].x) * (transPointFs[0].x - transPointFs[1].x) +
                        (transPointFs[0].y - transPointFs[1].y) * (transPointFs[0].y - transPointFs[1].y))) * this.frameDecoder.getFrameWidth();

                // Scale y is derived from scale x with image and display aspect applied.
                this.transformParams[3] = this.transformParams[2] * addMaskFilter.getImageHeight() / addMaskFilter.getImageWidth() * getDisplayWidth(rotation) / getDisplayHeight(rotation);
                // Offset x puts the scaled reference midpoint on the mirrored center.
                this.transformParams[0] = this.texCenter[0] - this.transformParams[2] * ((transPointFs[0].x + transPointFs[1].x) / 2f) / this.frameDecoder.getFrameWidth();// sx
                // Offset y measures the reference midpoint from the frame bottom, matching flipped
                // texture y.
                this.transformParams[1] = this.texCenter[1] - this.transformParams[3] * (this.frameDecoder.getFrameHeight() - (transPointFs[0].y + transPointFs[1].y) / 2f) / this.frameDecoder.getFrameHeight();// sy
                addMaskFilter.setTransform(this.transformParams);
            } else {
                // Null openglData or an empty decoder hides the mask.
                addMaskFilter.setMaskEnabled(0);
            }
        }
    }
}
