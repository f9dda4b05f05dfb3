package com.meltavex.filter.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Off-screen engine of the older photo pipeline: one old filter (or group) over a bitmap.
 */
public class GPUImageOld {
    private final GPUImageNew engine;

    public GPUImageOld(Context context) {
        engine = new GPUImageNew(context);
    }

    public void setFilter(GPUImageFilterOld filter) {
        engine.setFilter(filter);
    }

    public Bitmap getBitmapWithFilterApplied(Bitmap bitmap) {
        return engine.getBitmapWithFilterApplied(bitmap);
    }
}
