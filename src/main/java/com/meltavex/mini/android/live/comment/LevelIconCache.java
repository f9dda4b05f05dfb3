/*
 * Holds scaled level icons keyed by imageLevel in an LruCache of ten entries. Evicted bitmaps are
 * recycled, and get drops entries whose bitmap is missing or recycled.
 */
package com.meltavex.mini.android.live.comment;

import android.graphics.Bitmap;
import android.util.LruCache;

public class LevelIconCache {

    public LruCache<Integer, Bitmap> bitmaps;
    
    public LevelIconCache(){
        bitmaps = new LruCache<Integer, Bitmap>(10) {
            @Override
            protected void entryRemoved(boolean evicted, Integer key,
                    Bitmap oldValue, Bitmap newValue) {
                super.entryRemoved(evicted, key, oldValue, newValue);
                if (evicted && oldValue != null && !oldValue.isRecycled()) {
                    oldValue.recycle();
                }
            }

            @Override
            protected int sizeOf(Integer key, Bitmap value) {
                if (value != null) {
                    // Each non-null bitmap counts 1 whatever its size, so the limit of 10 is a
                    // count of icons.
                    return 1;
                }
                return 0;
            }

        };
    }
    
    public final void put(int imageLevel, Bitmap bitmap) {
        bitmaps.put(imageLevel, bitmap);
    }
    public final void destroy() {
        bitmaps.evictAll();
    }
    
    public final Bitmap get(int imageLevel) {
        Bitmap bitmap = bitmaps.get(imageLevel);
        if (bitmap == null || bitmap.isRecycled()) {
            bitmaps.remove(imageLevel);
            return null;
        }
        return bitmap;
    }
}
