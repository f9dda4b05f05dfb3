/*
 * Caches level bitmaps in two LRU maps. Badged BitmapModel entries are keyed by imageLevel * 1000
 * + level and sized in kilobytes; plain icons are keyed by imageLevel in a LevelIconCache. Lookups
 * discard entries whose bitmap is missing or recycled, and evicted bitmaps are recycled.
 */
package com.meltavex.mini.android.live.comment;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.meltavex.mini.android.utils.Methods;

public class LevelBitmapCache {

    private static final String TAG = "LevelBitmapCache";

    private LruCache<Integer, BitmapModel> models;
    private LevelIconCache iconCache ;
    
    public LevelBitmapCache() {
        // Budget of 512 units, each a kilobyte per sizeOf. Only evictions, evictAll included,
        // recycle; remove or a replacing put leaves the old bitmap alone.
        models = new LruCache<Integer, BitmapModel>(512) {
            @Override
            protected void entryRemoved(boolean evicted, Integer key,
                    BitmapModel oldValue, BitmapModel newValue) {
                super.entryRemoved(evicted, key, oldValue, newValue);
                if (evicted && oldValue != null && !oldValue.bitmap.isRecycled()) {
                    oldValue.bitmap.recycle();
                }
            }

            @Override
            protected int sizeOf(Integer key, BitmapModel value) {
                if (value != null) {
                    // Integer division: an 8192-byte bitmap costs 8, so about 64 of them fill the
                    // budget, and one under 1024 bytes costs 0.
                    return value.getBitmap().getByteCount() / 1024;
                }
                return 0;
            }

        };
        
        iconCache = new LevelIconCache();
    }

    private static int computeCacheSize(float percent) {
        Methods.log(
                "Runtime.getRuntime().maxMemory() = " + Runtime.getRuntime().maxMemory());
        return Math.round(percent * Runtime.getRuntime().maxMemory() / 1024);
    }

    private void destroy() {
        models.evictAll();
        iconCache.bitmaps.evictAll();
    }

    private void putModelByKey(int key, BitmapModel model) {
        models.put(key, model);
    }

    private BitmapModel getValidModel(int key) {
        new StringBuilder("========================>>>>").append(models.size());
        BitmapModel model = models.get(key);
        if (model == null || model.bitmap == null
                || model.bitmap.isRecycled()) {
            models.remove(key);
            return null;
        }
        return model;
    }

    public final BitmapModel getModel(int imageLevel, int level,int type) {
        // The key for imageLevel 3 and level 25 is 3025, and keys stay distinct while level is 0
        // to 999. A cached model whose type differs from the requested one is removed and reported
        // as a miss.
        BitmapModel bitmapModel = getValidModel(imageLevel * 1000 + level);
        if (bitmapModel != null){
        	if(bitmapModel.type==type){
        		return bitmapModel;
        	}else{
        		models.remove(imageLevel * 1000 + level);
        		return null;
        	}
        }
        return null;
    }

    public final void putModel(int imageLevel, int level, BitmapModel model) {
        putModelByKey(imageLevel * 1000 + level, model);
    }

    public final void putIcon(int imageLevel, Bitmap bitmap) {
        iconCache.put(imageLevel, bitmap);
    }
    public final Bitmap getIcon(int imageLevel) {
        return iconCache.get(imageLevel);
    }
}
