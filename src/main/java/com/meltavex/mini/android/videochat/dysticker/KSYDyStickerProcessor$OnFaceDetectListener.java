/*
 * Callback that receives the face count and face rectangles after each processed preview frame.
 */
package com.meltavex.mini.android.videochat.dysticker;

public interface KSYDyStickerProcessor$OnFaceDetectListener {
    public abstract void onFaceDetected(int faceCount, int[] faceRects);
}
