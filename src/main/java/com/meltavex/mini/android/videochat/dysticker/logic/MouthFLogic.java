/*
 * Positions a mouth sticker on each frame. It finds the mask filter and hides it when
 * phoneDirection is nonzero, no face is given, or there are no resources. Otherwise it decodes the
 * animation frame and sets the tilt from three landmark pairs. It places the center at the
 * midpoint of one landmark pair and sizes the sticker from that pair's distance compared with the
 * decoder's two reference points.
 */
package com.meltavex.mini.android.videochat.dysticker.logic;

import android.graphics.PointF;

import com.meltavex.filter.gpuimage.util.DyStickerFrameDecoder;
import com.meltavex.library.ksyfilter.KSYImageAddMaskFilter;

public class MouthFLogic extends KSYDyStickerLogic {

    public MouthFLogic(DyStickerFrameDecoder frameDecoder) {
        super(frameDecoder);
    }

    @Override
    protected final void processFrame(int[] faceRect, int[] factPts, int frameIndex, boolean resetVideo, int rotation, int phoneDirection) {
        KSYImageAddMaskFilter maskFilter = null;
        // Takes the last mask filter in the list; without one, nothing happens.
        for (int i = filters.size() - 1; i >= 0; i--) {
            if (filters.get(i) instanceof KSYImageAddMaskFilter) {
                maskFilter = (KSYImageAddMaskFilter) filters.get(i);
                break;
            }
        }

        if (maskFilter != null) {
            // Any phoneDirection other than 0 hides the sticker for this frame.
            if (phoneDirection != 0) {
                maskFilter.setDrawFlag(0);
                return;
            }
            if (texWidth == 0 || texHeight == 0) {
                texWidth = maskFilter.getTextureWidth();
                texHeight = maskFilter.getTextureHeight();
            }
            if (texWidth != 0 && texHeight != 0) {
                // Hides the sticker when no face is detected, and the resource check also keeps
                // the modulo below from dividing by zero.
                if (faceRect != null && frameDecoder.getResNum() > 0) {
                    maskFilter.setDrawFlag(1);
                    // Decodes only when the index wraps to zero or on a reset; other frames reuse
                    // the last decoded frame.
                    if ((frameIndex % frameDecoder.getResNum() == 0) || resetVideo) {
                        frameDecoder.decodeFrame(frameIndex % frameDecoder.getResNum());
                    }
                    long time = System.currentTimeMillis();
                    applyFrame(maskFilter);
                    time = System.currentTimeMillis() - time;
                    new StringBuilder(" updateFrame cost = ").append(time);
                    // factPts holds x at even and y at odd indices, so each ratio is dy/dx between
                    // two landmarks. For example, dx 40 and dy 4 give 0.1.
                    float blkRatio1 = (float) (factPts[41] - factPts[29]) / (factPts[40] - factPts[28]);
                    float blkRatio2 = (float) (factPts[49] - factPts[45]) / (factPts[48] - factPts[44]);
                    float blkRatio3 = (float) (factPts[19] - factPts[13]) / (factPts[18] - factPts[12]);

                    // The mean of the three slopes is negated for rotation 270, matching the
                    // mirrored x center.
                    if (rotation == 270) {
                        blkRatio1 = -(blkRatio1 + blkRatio2 + blkRatio3);
                        blkRatio1 /= 3.0f;
                    } else {
                        blkRatio1 = (blkRatio1 + blkRatio2 + blkRatio3);
                        blkRatio1 /= 3.0f;
                    }
                    maskFilter.setSlope(blkRatio1);

                    // The landmark midpoint is shifted by the letterbox offset and divided by the
                    // display size. Y is flipped because texture y points up. For example,
                    // midpoint x 500, offset 0 and width 1000 give 0.5.
                    texCenter[0] = (float) ((factPts[48] + factPts[44]) / 2 - getXOffset(rotation)) / getDisplayWidth(rotation);
                    texCenter[1] = 1.0f - (float) ((factPts[49] + factPts[45]) / 2 - getYOffset(rotation)) / getDisplayHeight(rotation);
                    mirrorTexCenterX(rotation);
                    maskFilter.setCenter(texCenter);

                    /*
                     * 获得准确的形参
                     * */
                    PointF[] RefPts = frameDecoder.getRefPoints();
                    // Squared distance between the two landmarks, with each axis normalized by the
                    // display size.
                    float faceWidth = (float) (factPts[49] - factPts[45]) * (factPts[49] - factPts[45]) / getDisplayHeight(rotation) / getDisplayHeight(rotation)
                            + (float) (factPts[48] - factPts[44]) * (factPts[48] - factPts[44]) / getDisplayWidth(rotation) / getDisplayWidth(rotation);

                    // Scale = normalized landmark distance / reference-point distance in pixels ×
                    // frame width. For example, 0.2 / 100 × 400 = 0.8 of the output width.
                    transformParams[2] = (float) Math.sqrt(faceWidth) /
                            (float) Math.sqrt((RefPts[0].x - RefPts[1].x) * (RefPts[0].x - RefPts[1].x) +
                                    (RefPts[0].y - RefPts[1].y) * (RefPts[0].y - RefPts[1].y)) * frameDecoder.getFrameWidth();
                    // The height scale corrects for the differing aspect ratios of the output and
                    // the display area.
                    transformParams[3] = transformParams[2]
                            * maskFilter.getOutputHeight()
                            / (maskFilter.getOutputWidth())
                            * getDisplayWidth(rotation) / getDisplayHeight(rotation);//参数使用纹理坐标系
                    // The origin is set so that the reference points' midpoint lands on texCenter;
                    // y is measured from the frame's bottom.
                    transformParams[0] = texCenter[0] - transformParams[2] * ((RefPts[0].x + RefPts[1].x) / 2.0f) / frameDecoder.getFrameWidth();
                    transformParams[1] = texCenter[1] - transformParams[3] * (frameDecoder.getFrameHeight() - (RefPts[0].y + RefPts[1].y) / 2.0f) / frameDecoder.getFrameHeight();
                    maskFilter.setTransform(transformParams);
                } else {
                    maskFilter.setDrawFlag(0);
                }
            }
        }
    }

}
