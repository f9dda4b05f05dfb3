/*
 * Static bitmap cache keyed by integer and bounded to about 1024 KB by its LruCache. put ignores
 * null or recycled bitmaps. get returns null both on a miss and when the cached bitmap has since
 * been recycled.
 */
package com.meltavex.mini.android.like.type;

import android.graphics.Bitmap;
import android.util.LruCache;

public class LikeCache {
    private static String TAG = "LikeCache";

    private final static LruCache<Integer, Bitmap> bitmapCache = new LikeCache$1(1024);

    public static void put(Integer key, Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmapCache.put(key, bitmap);
        }
    }

    public static void clear() {
        bitmapCache.evictAll();
    }

    public static Bitmap get(Integer key) {
        Bitmap bitmap = bitmapCache.get(key);
        if (bitmap != null && !bitmap.isRecycled()) {
            return bitmap;
        }
        return null;
    }
}
