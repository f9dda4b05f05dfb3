/*
 * Image-loader callback that hands a loaded bitmap to its reloader and ignores failed loads.
 */
package com.meltavex.mini.android.photo;

import android.graphics.Bitmap;

import com.meltavex.mini.android.img.ImageLoader$UiResponse;

class BaseImageViewerActivity$ImageAdapter$2 extends ImageLoader$UiResponse {
    private BaseImageViewerActivity$ImageAdapter$2ReloadBitmap reloadBitmap;

    @Override
    public final void onBitmapLoaded(Bitmap bitmap) {
        this.reloadBitmap.setBitmap(bitmap);
    }

    @Override
    public final void onLoadFailed() {
    }
}
