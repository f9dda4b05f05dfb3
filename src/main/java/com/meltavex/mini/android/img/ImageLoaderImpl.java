/*
 * Adds a keyed memory cache of BitmapCache entries to ImageLoader. Each public load path first
 * passes the caller's response through wrapResponse, which numbers the request and wraps the
 * response in ImageLoaderImpl$ResponseWrapper before the base class runs. Cache keys combine the
 * request type with its URL. Recycled entries are removed when they are looked up. Between two
 * entries for the same key, the one with the smaller sampleSize (the finer decode) is kept.
 * Lookups refuse an entry decoded coarser than the request needs, unless the request allows
 * memory-cache use.
 */
package com.meltavex.mini.android.img;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.meltavex.mini.android.cache.memory.MemoryCacheAware;

class ImageLoaderImpl extends ImageLoader {

    MemoryCacheAware<String, ImageLoaderUtils.BitmapCache> memoryCache;

    public ImageLoaderImpl(MemoryCacheAware<String, ImageLoaderUtils.BitmapCache> memoryCache) {
        this.memoryCache = memoryCache;
    }

    /**
     * A requestIndex of 0 or below is replaced by the next value of the shared counter, so a
     * request is numbered once. Responses that are already wrapped, or null, are returned as they
     * are, which avoids double wrapping when overridden methods call each other.
     */
    private ImageLoader$Response wrapResponse(ImageLoader$Request request, ImageLoader$Response response) {
        if (request != null) {
            int index = request.requestIndex;
            if (index <= 0) {
                request.requestIndex = mCount.getAndIncrement();
            }
        }

        if (response != null && !(response instanceof ImageLoaderImpl$ResponseWrapper)) {
            return new ImageLoaderImpl$ResponseWrapper(this, request, response);
        }
        return response;
    }

    /**
     * Example: type 1 with URL "x.jpg" gives "1_x.jpg". Every type-2 request gives "2_0" whatever
     * its URL, so all type-2 requests share one entry. A null request gives null.
     */
    static String buildCacheKey(ImageLoader$Request request) {
        String cacheKey = null;
        if (request == null) {
            return null;
        }

        int type = request.type();
        cacheKey = type + "_";
        if (type == 2) {
            cacheKey += "0";
        } else {
            cacheKey += request.getUrl();
        }
        return cacheKey;
    }

    @Override
    public final void doLoad(ImageLoader$Request request, ImageLoaderUtils.BitmapCache bitmapCache) {
        String key = buildCacheKey(request);
        if (!TextUtils.isEmpty(key) && bitmapCache != null && !bitmapCache.bitmap.isRecycled()) {
            ImageLoaderUtils.BitmapCache oldCache = memoryCache.get(key);
            if (oldCache != null && oldCache.bitmap.isRecycled()) {
                memoryCache.remove(key);
                oldCache = null;
            }
            if (oldCache == null || oldCache.sampleSize > bitmapCache.sampleSize) {
                memoryCache.put(key, bitmapCache);
            }
        }
    }

    @Override
    public final boolean loadFromResources(Resources resources, ImageLoader$Request request, ImageLoader$Response response) {
        return super.loadFromResources(resources, request, wrapResponse(request, response));
    }

    @Override
    public final boolean loadIntoView(View view, ImageLoader$Request request, ImageLoader$Response response) {
        return super.loadIntoView(view, request, wrapResponse(request, response));
    }

    @Override
    public final boolean loadRequest(ImageLoader$Request request, ImageLoader$Response response) {
        return super.loadRequest(request, wrapResponse(request, response));
    }

    @Override
    public final void startLoad(ImageLoader$Request request) {
        // Removes the cached entry for the request, so the coming load cannot be answered from
        // memory.
        String key = buildCacheKey(request);
        if (!TextUtils.isEmpty(key)) {
            memoryCache.remove(key);
        }
    }

    @Override
    public final boolean loadFromAssets(ImageLoader$Request request, ImageLoader$Response response) {
        return super.loadFromAssets(request, wrapResponse(request, response));
    }

    @Override
    public final ImageLoaderUtils.BitmapCache getCachedEntry(ImageLoader$Request request) {
        String key = buildCacheKey(request);
        if (!TextUtils.isEmpty(key)) {
            ImageLoaderUtils.BitmapCache cachedEntry = memoryCache.get(key);
            if (cachedEntry != null) {
                boolean recycled = cachedEntry.bitmap == null || cachedEntry.bitmap.isRecycled();
                if (recycled) {
                    memoryCache.remove(key);
                    return null;
                }
                int actualSampleSize = ImageLoaderUtils.computeSampleSize(
                        cachedEntry.realWidth,
                        cachedEntry.realHeight,
                        request.getSizeTag());
                if (actualSampleSize < cachedEntry.sampleSize && !request.isMemoryCacheAllowed()) {
                    return null;
                }
            }

            return cachedEntry;
        }
        return null;
    }

    @Override
    public final void clearMemoryCache() {
        memoryCache.clear();
    }

    @Override
    protected final void enqueueDownload(ImageLoader$Request request, ImageLoader$Response response) {
        super.enqueueDownload(request, wrapResponse(request, response));
    }

    @Override
    public boolean get(ImageLoader$Request request, ImageLoader$Response response) {
        return super.get(request, wrapResponse(request, response));
    }

    @Override
    public Bitmap getMemoryCache(ImageLoader$Request request) {
        // Returns only a live bitmap, after getCachedEntry has applied the same recycled and
        // sample-size checks.
        ImageLoaderUtils.BitmapCache cachedEntry = getCachedEntry(request);
        if (cachedEntry != null && cachedEntry.bitmap != null && !cachedEntry.bitmap.isRecycled()) {
            return cachedEntry.bitmap;
        }
        return null;
    }


}
