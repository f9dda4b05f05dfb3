/*
 * Wraps a caller's response so that ImageLoaderImpl can check results before they reach the
 * caller. A null or recycled bitmap is turned into a failure. Live cache entries are put into the
 * loader's memory cache under the request's key.
 */
package com.meltavex.mini.android.img;

import android.graphics.Bitmap;
import android.text.TextUtils;

class ImageLoaderImpl$ResponseWrapper extends ImageLoader$Response {
    private ImageLoaderImpl impl;
    private ImageLoader$Request request;
    private ImageLoader$Response response;

    public ImageLoaderImpl$ResponseWrapper(ImageLoaderImpl impl, ImageLoader$Request mRequest, ImageLoader$Response mResponse) {
        this.impl = impl;
        this.request = mRequest;
        this.response = mResponse;
    }

    @Override
    public void failed() {
        new StringBuilder("ImageLoader.failed(), request: ").append(ImageLoaderImpl.buildCacheKey(this.request));
        this.response.failed();
    }

    @Override
    public void success(Bitmap bitmap) {
        boolean z = this.impl.DEBUG;
        // A recycled bitmap cannot be drawn, so it is reported as a failure instead of a success.
        if (bitmap == null || bitmap.isRecycled()) {
            this.response.failed();
        } else {
            this.response.success(bitmap);
        }
    }

    @Override
    public void success(ImageLoaderUtils.BitmapCache bitmapCache, int i) {
        // Caching is skipped when i is 0 or when the key is empty. It also requires the entry's
        // bitmap to exist and not be recycled.
        if (i != 0) {
            String buildCacheKey = ImageLoaderImpl.buildCacheKey(this.request);
            if (!TextUtils.isEmpty(buildCacheKey) && bitmapCache.bitmap != null && !bitmapCache.bitmap.isRecycled()) {
                this.impl.memoryCache.put(buildCacheKey, bitmapCache);
            }
        }
        // After caching, the call goes to the inherited ImageLoader$Response.success.
        super.success(bitmapCache, i);
    }
}
