/*
 * Weighs each entry of an LRU memory cache by the byte size of the bitmap its value holds, not by
 * entry count.
 */
package com.meltavex.mini.android.img;

import com.meltavex.mini.android.cache.memory.impl.LruMemoryCache;

public class LruBitmapCache extends LruMemoryCache {
   
    @Override
    protected final int sizeOf(String key, Object value) {
        // Values must be ImageLoaderUtils.BitmapCache; anything else throws ClassCastException.
        ImageLoaderUtils.BitmapCache cache = (ImageLoaderUtils.BitmapCache) value;
        // Row bytes times height is the pixel buffer size, e.g. 400 bytes per row by 300 rows
        // weighs 120000; a null holder or bitmap weighs 0.
        return (cache == null || cache.bitmap == null) ? 0 : cache.bitmap.getRowBytes() * cache.bitmap.getHeight();
    }
    
}
