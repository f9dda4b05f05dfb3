/*
 * LruCache that measures bitmaps in kilobytes, with a capacity of 1024 units whatever argument is
 * passed. Each size check and each removal is logged.
 */
package com.meltavex.mini.android.like.type;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.meltavex.mini.android.publisher.photo.UploadImageLoader;
import com.meltavex.mini.android.utils.Methods;

final class LikeCache$1 extends LruCache {
    LikeCache$1(int maxSize) {
        super(1024);
    }

    @Override
    protected final int sizeOf(Object key, Object value1) {
        int bitmapSize = UploadImageLoader.getBitmapSize((Bitmap) value1) / 1024;
        Methods.logInfo("LikeCache", "bitmapSize=" + bitmapSize);
        // A bitmap under 1 KB would count as 0 units, so it is charged 1 and every entry still
        // counts toward the capacity.
        return bitmapSize == 0 ? 1 : bitmapSize;// 最小返回1
    }

    @Override
    protected final void entryRemoved(boolean evicted, Object key, Object oldValue, Object newValue) {
        Methods.logInfo("LikeCache", "oldValue Removed size:" + UploadImageLoader.getBitmapSize((Bitmap) oldValue));
    }
}
