package com.meltavex.mini.android.video.editvideoplayer;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import com.meltavex.filter.gpuimage.GPUImageFilterNew;
import com.meltavex.filter.gpuimage.GPUImageNew;

/**
 * The preview of the short video editor: a GL surface that draws the decoded frame given to
 * setImage through the current filter, turned by setRotate.
 */
public class GPUImageView extends GLSurfaceView {
    private final GPUImageNew gpuImage;

    public GPUImageView(Context context) {
        this(context, null);
    }

    public GPUImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gpuImage = new GPUImageNew(context);
        gpuImage.setGLSurfaceView(this);
    }

    public void setFilter(GPUImageFilterNew filter) {
        gpuImage.setFilter(filter);
    }

    public void setRotate(int rotation) {
        gpuImage.setRotate(rotation);
    }

    public void setImage(Bitmap bitmap) {
        gpuImage.setImage(bitmap);
    }

    public GPUImageNew getGPUImage() {
        return gpuImage;
    }
}
