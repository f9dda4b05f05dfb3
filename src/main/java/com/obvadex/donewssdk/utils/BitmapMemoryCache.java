/*
 * Bounds an in-memory LRU cache by the byte size of its bitmaps, not by entry count, so the
 * constructor's limit is a byte budget.
 */
package com.obvadex.donewssdk.utils;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * 图片内存缓存
 *
 */
class BitmapMemoryCache extends LruCache{

    private ImageLoader loader;

    BitmapMemoryCache(ImageLoader loader, int maxSize) {
        super(maxSize);
    }

    private static int getBitmapSize(Bitmap bitmap) {
        // Bytes per row times row count; for example, 1600 bytes per row and 300 rows count as
        // 480000 bytes.
        return bitmap.getRowBytes() * bitmap.getHeight();
    }

    @Override
    protected int sizeOf(Object key, Object value) {
        return getBitmapSize((Bitmap) value);
    }
}
