/*
 * Drives an animated sticker on the last KSYImageAddMaskFilter in the inherited filter list once
 * per frame. processFrame picks and uploads a decoded sticker frame through applyFrame. It then
 * sets rotation, center and a scale-and-offset transform from faceData, read as interleaved x,y
 * integers. The texture size cached in inherited fields must be nonzero before any of this runs.
 */
package com.meltavex.mini.android.videochat.dysticker.logic;

import android.graphics.PointF;

import com.meltavex.filter.gpuimage.util.DyStickerFrameDecoder;
import com.meltavex.library.ksyfilter.KSYImageAddMaskFilter;

/**
 * 下巴
 */
public class ChinGLogic extends KSYDyStickerLogic {


    public ChinGLogic(DyStickerFrameDecoder frameDecoder) {
        super(frameDecoder);
    }

    /**
     * The mask is drawn only when featurePointNum is zero. A missing filter, a zero texture size,
     * null openglData or a decoder with no resources stops the update or hides the sticker.
     */
    @Override
    protected final void processFrame(int[] openglData, int[] faceData, int frameIndex, boolean isPause, int rotation, int featurePointNum) {
        // Scans from the end, so the last mask filter in the list wins. With none, the method
        // returns without touching any state.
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
            // If the filter still reports a zero size, this returns before the enable flag is set,
            // so the mask keeps the state the previous frame left.
            if (this.texWidth == 0 || this.texHeight == 0) {
                return;
            }
            // The resNum check also keeps the modulo below from dividing by zero.
            if (openglData != null && this.frameDecoder.getResNum() > 0) {
                addMaskFilter.setMaskEnabled(1);
                // Decodes only on loop boundaries or while paused. With 10 resources, frame 20
                // decodes resource 0 and frame 23 decodes nothing, though applyFrame still runs.
                if (frameIndex % this.frameDecoder.getResNum() == 0 || isPause) {
                    this.frameDecoder.decodeFrame(frameIndex % this.frameDecoder.getResNum());
                }
                long sT = System.currentTimeMillis();
                applyFrame(addMaskFilter);
                new StringBuilder(" updateFrame cost = ").append(System.currentTimeMillis() - sT);

                // Each width value is a y-difference over an x-difference of one landmark pair.
                // The three are averaged into the rotation: 0.1, 0.2 and 0.3 give 0.2, sent as
                // -0.2 at rotation 270. A zero x-difference yields an infinite or NaN float, not
                // an exception.
                float width1 = (float) (faceData[41] - faceData[29]) / (faceData[40] - faceData[28]);
                float width2 = (float) (faceData[49] - faceData[45]) / (faceData[48] - faceData[44]);
                float width3 = (float) (faceData[19] - faceData[13]) / (faceData[18] - faceData[12]);
                //更新旋转角度
                if (rotation == 270) {
                    addMaskFilter.setRotation(-(width1 + width2 + width3) / 3f);
                } else {
                    addMaskFilter.setRotation((width1 + width2 + width3) / 3f);
                }
                // Center is the point at indices 4/5, made relative to the display offset and
                // size, with y flipped. For example, x 360 with offset 0 on a 720-wide display
                // gives 0.5.
                this.texCenter[0] = (faceData[4] - getXOffset(rotation)) / getDisplayWidth(rotation);
                this.texCenter[1] = 1 - (faceData[5] - getYOffset(rotation)) / getDisplayHeight(rotation);
                mirrorTexCenterX(rotation);

                addMaskFilter.setCenter(this.texCenter);

                // Averages indices 28-35 and 36-43 into two anchor points (aw, ah) and (bw, bh).
                float aw = (faceData[28] + faceData[30] + faceData[32] + faceData[34]) / 4f;
                float ah = (faceData[29] + faceData[31] + faceData[33] + faceData[35]) / 4f;
                float bw = (faceData[36] + faceData[38] + faceData[40] + faceData[42]) / 4f;
                float bh = (faceData[37] + faceData[39] + faceData[41] + faceData[43]) / 4f;
                PointF[] transPointFs = this.frameDecoder.getRefPoints();
                // Scale x is the anchors' display-normalized distance divided by the distance
                // between reference points 0 and 1, times frame width. This maps the reference
                // span onto the anchor span.
                this.transformParams[2] = (float) Math.sqrt(((ah - bh) * (ah - bh) / getDisplayHeight(rotation) / getDisplayHeight(rotation) + (aw - bw) * (aw - bw) / getDisplayWidth(rotation) / getDisplayWidth(rotation))) /
                        (float) Math.sqrt(((transPointFs[0].x - transPointFs[1].x) * (transPointFs[0].x - transPointFs[1].x) +
                                (transPointFs[0].y - transPointFs[1].y) * (transPointFs[0].y - transPointFs[1].y))) * this.frameDecoder.getFrameWidth();
                // Scale y derives from index 2, corrected by image aspect and display aspect, so
                // index 2 must be set first.
                this.transformParams[3] = this.transformParams[2] * addMaskFilter.getImageHeight() / addMaskFilter.getImageWidth() * getDisplayWidth(rotation) / getDisplayHeight(rotation);
                // Offset y puts the scaled reference midpoint, measured from the frame bottom, on
                // the anchors' midpoint rather than on texCenter. It needs index 3 already
                // computed.
                this.transformParams[1] = 1f - (((ah + bh) / 2f - getYOffset(rotation)) / getDisplayHeight(rotation)) -
                        this.transformParams[3] * (this.frameDecoder.getFrameHeight() - (transPointFs[0].y + transPointFs[1].y) / 2f) / this.frameDecoder.getFrameHeight();// sy
                // Offset x aligns the scaled reference midpoint with the anchors' x midpoint.
                this.transformParams[0] = ((aw + bw) / 2f - getXOffset(rotation)) / getDisplayWidth(rotation) - this.transformParams[2] * ((transPointFs[0].x + transPointFs[1].x) / 2f) / this.frameDecoder.getFrameWidth();// sx
                addMaskFilter.setTransform(this.transformParams);
            } else {
                // Null openglData or an empty decoder hides the mask for this frame.
                addMaskFilter.setMaskEnabled(0);
            }
        }
    }

}
