package com.meltavex.filter.gpuimage;

/**
 * Receives each camera frame the preview renderer has converted, as RGBA ints, while a recording
 * is running.
 */
public interface GPUImagePreviewCallback {
    void onPreviewFrame(int[] data, int width, int height);
}
