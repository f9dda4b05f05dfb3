/*
 * LRU cache of recycling drawables, with each entry's size counted in kilobytes. When an entry is
 * evicted, removed or replaced, its old drawable's cached flag is cleared, so the flag tracks
 * whether the drawable is still in the cache.
 */
package com.meltavex.mini.android.img.recycling;

import android.support.v4.util.LruCache;

import com.meltavex.mini.android.img.recycling.drawable.IRecyclingDrawable;

/** Lruache缓存 继承于LruCache */
class RecyclingImageLoader$5 extends LruCache<String, IRecyclingDrawable> {

    RecyclingImageLoader$5(RecyclingImageLoader loader, int lruSize) {
        super(lruSize);
    }

    
    private static void markNotCached(IRecyclingDrawable cacheableDrawable) {
        cacheableDrawable.setIsCached(false);
    }
    
    
    /**计算大小*/
    private static int sizeInKb(IRecyclingDrawable drawable) {
        // Rounds down to whole kilobytes and counts at least 1. For example, 500 bytes gives 0 and
        // becomes 1, so small drawables still use up capacity.
        int size = drawable.getSize() / 1024;
        return size <= 0 ? 1 : size;
    }
    
    /**key移除后*/
    @Override
    protected void entryRemoved(boolean evicted, String key,IRecyclingDrawable oldValue, IRecyclingDrawable newValue) {
        // 清理缓存标记
        markNotCached(oldValue);
    }
    
    @Override
    /**计算key-value的值*/
    protected int sizeOf(String key, IRecyclingDrawable drawable) {
        int size =sizeInKb(drawable);
        return size;
    }

}
