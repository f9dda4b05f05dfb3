/*
 * Image-loader callback for one adapter page. A loaded bitmap goes to that page's reloader, which
 * shows it and starts polling until the page is drawn. A failed load does nothing and leaves the
 * page without a bitmap.
 */
package com.meltavex.mini.android.photo;

import android.graphics.Bitmap;

import com.meltavex.mini.android.img.ImageLoader$UiResponse;

class BaseImageViewerActivity$ImageAdapter$1 extends ImageLoader$UiResponse {
    private BaseImageViewerActivity$ImageAdapter$1ReloadBitmap reloadBitmap;

    BaseImageViewerActivity$ImageAdapter$1(BaseImageViewerActivity$ImageAdapter adapter,
            BaseImageViewerActivity$ImageAdapter$1ReloadBitmap reloadBitmap) {
        this.reloadBitmap = reloadBitmap;
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap) {
        this.reloadBitmap.setBitmap(bitmap);
    }

    @Override
    public final void onLoadFailed() {
    }
}
