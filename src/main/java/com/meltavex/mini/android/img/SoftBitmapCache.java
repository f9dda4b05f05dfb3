package com.meltavex.mini.android.img;

import com.meltavex.mini.android.cache.memory.MemoryCacheAware;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

/**
 * The memory cache of the default ImageLoader: entries are held through soft references, so the
 * system may free them when memory runs low; a freed entry reads as missing.
 */
class SoftBitmapCache implements MemoryCacheAware<String, ImageLoaderUtils.BitmapCache> {
    private final Map<String, SoftReference<ImageLoaderUtils.BitmapCache>> entries =
            new HashMap<String, SoftReference<ImageLoaderUtils.BitmapCache>>();

    @Override
    public synchronized boolean put(String key, ImageLoaderUtils.BitmapCache value) {
        if (key == null || value == null) {
            return false;
        }
        entries.put(key, new SoftReference<ImageLoaderUtils.BitmapCache>(value));
        return true;
    }

    @Override
    public synchronized ImageLoaderUtils.BitmapCache get(String key) {
        SoftReference<ImageLoaderUtils.BitmapCache> ref = entries.get(key);
        if (ref == null) {
            return null;
        }
        ImageLoaderUtils.BitmapCache value = ref.get();
        if (value == null) {
            entries.remove(key);
        }
        return value;
    }

    @Override
    public synchronized void remove(String key) {
        entries.remove(key);
    }

    @Override
    public synchronized void clear() {
        entries.clear();
    }
}
