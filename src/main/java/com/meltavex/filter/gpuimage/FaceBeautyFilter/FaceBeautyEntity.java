package com.meltavex.filter.gpuimage.FaceBeautyFilter;

/**
 * One detected face: the skin box below the eyes, in pixels of the analysed bitmap.
 */
public class FaceBeautyEntity {
    public int startX;
    public int startY;
    public int width;
    public int height;
}
