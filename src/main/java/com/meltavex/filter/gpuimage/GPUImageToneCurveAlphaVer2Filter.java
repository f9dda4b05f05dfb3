package com.meltavex.filter.gpuimage;

/**
 * Tone curves from a curve file, mixed with the original image by alpha (1.0 is the full curve).
 */
public class GPUImageToneCurveAlphaVer2Filter extends GPUImageToneCurveVer2Filter {

    public void setAlpha(float alpha) {
        this.alpha = alpha;
        setFloat(alphaLocation, alpha);
    }
}
