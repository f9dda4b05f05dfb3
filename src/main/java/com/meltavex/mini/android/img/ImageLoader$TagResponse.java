/*
 * Success callback that hands the bitmap to handleBitmap together with the tag fixed at
 * construction; subclasses still implement failed.
 */
package com.meltavex.mini.android.img;

import android.graphics.Bitmap;

public abstract class ImageLoader$TagResponse<T> extends ImageLoader$Response {

    private final T tag;

    public ImageLoader$TagResponse(T t) {
        this.tag = t;
    }

    protected abstract void handleBitmap(Bitmap bitmap, T t);

    @Override
    public final void success(Bitmap bitmap) {
        handleBitmap(bitmap, this.tag);
    }
}
