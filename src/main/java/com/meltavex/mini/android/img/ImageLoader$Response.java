/*
 * Base callback for load results; success with a cache entry falls back to failed when the entry
 * or its bitmap is missing or recycled, ignoring the int.
 */
package com.meltavex.mini.android.img;

import android.graphics.Bitmap;

public abstract class ImageLoader$Response {
    public abstract void failed();

    public abstract void success(Bitmap bitmap);

    public void success(ImageLoaderUtils.BitmapCache cache, int i) {
        if (cache == null || cache.bitmap == null || cache.bitmap.isRecycled()) {
            failed();
        } else {
            success(cache.bitmap);
        }
    }
}
