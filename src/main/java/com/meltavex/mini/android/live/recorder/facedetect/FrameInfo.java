package com.meltavex.mini.android.live.recorder.facedetect;

/**
 * One RGBA frame for face detection: pixels as packed ints, row by row, stride pixels a row.
 */
public class FrameInfo {
    public int[] pixels;
    public int width;
    public int height;
    public int stride;

    /**
     * Rotates the w by h frame src a quarter turn clockwise into dst, which is dstW (= h) by
     * dstH (= w): the pixel at (x, y) goes to (h - 1 - y, x).
     */
    public static void rotate(int[] src, int w, int h, int[] dst, int dstW, int dstH) {
        for (int y = 0; y < h; y++) {
            int row = y * w;
            int dstX = dstW - 1 - y;
            for (int x = 0; x < w && x < dstH; x++) {
                dst[x * dstW + dstX] = src[row + x];
            }
        }
    }
}
