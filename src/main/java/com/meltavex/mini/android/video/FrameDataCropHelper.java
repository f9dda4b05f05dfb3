/*
 * Copies a centered window of an int ARGB frame into a reused Bitmap. setSourceSize records the
 * frame size and resets the window to the whole frame, setCropSize then centers a target size
 * inside it, and fillBitmap reads that window out of the frame array.
 */
package com.meltavex.mini.android.video;

import android.graphics.Bitmap;

/**
 * 视频每帧图片处理问题
 */
public class FrameDataCropHelper {

    private int startX = 0;
    private int startY = 0;
    private int offset = 0;
    private int stride = 0;

    private int scaleWidth;
    private int scaleHeight;

    private int sourceWidth;
    private int sourceHeight;

    private int targetWidth;
    private int targetHeight;

    private int realWidth;
    private int realHeight;
    private Bitmap cropBitmap;

    private int rotate;

    public FrameDataCropHelper() {
        startX = 0;
        startY = 0;
        offset = 0;
    }

    private static void doNothing() {
    }

    /**
     * Allocated at realWidth x realHeight, and allocated again when that size changes or the bitmap
     * is recycled.
     */
    private Bitmap ensureCropBitmap() {
        if (cropBitmap == null || cropBitmap.isRecycled()
                || cropBitmap.getWidth() != realWidth || cropBitmap.getHeight() != realHeight) {
            cropBitmap = Bitmap.createBitmap(realWidth, realHeight, Bitmap.Config.ARGB_8888);
            cropBitmap = cropBitmap.copy(Bitmap.Config.ARGB_8888, true);
        }
        return cropBitmap;
    }
    public final Bitmap fillBitmap(int[] framedata) {
    
        Bitmap bitmap = ensureCropBitmap();
        // Reads realHeight rows of realWidth pixels from offset, each row stride apart; a 640x480
        // source cropped to 480x480 needs at least 80 + 479*640 + 480 = 306560 ints.
        bitmap.setPixels(framedata, offset, stride, 0, 0, realWidth, realHeight);
        
        
        
        
        return bitmap;
    }

    /**
     * 
     * @param width
     *            裁剪宽度
     * @param height
     *            裁剪高度
     */
    public final void setCropSize(int width, int height) {
        targetHeight = height;
        targetWidth = width;
        // A target larger than the source in either dimension is stored but ignored, and the
        // previous window stays in use.
        if (sourceWidth < targetWidth || sourceHeight < targetHeight)
            return;
        // Centers the window; a 640x480 source with a 480x480 crop gives startX 80, startY 0,
        // offset 80 and stride 640.
        startX = (sourceWidth - targetWidth) >> 1;
        startY = (sourceHeight - targetHeight) >> 1;
        offset = startY * sourceWidth + startX;
        stride = sourceWidth;
        realHeight = targetHeight;
        realWidth = targetWidth;
    }

    /**
     * 
     * @param w
     *            帧宽度
     * @param h
     *            帧高度
     */
    public final void setSourceSize(int w, int h) {
        // Call this before setCropSize, which reads the source size. offset is reset here.
        sourceHeight = h;
        sourceWidth = w;
        offset = 0;

        stride = sourceWidth;
        realWidth = sourceWidth;
        realHeight = sourceHeight;
    }
}
