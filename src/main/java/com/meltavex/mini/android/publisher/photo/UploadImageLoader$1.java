/*
 * Memory cache for loaded bitmaps that sizes each entry in kilobytes. LruCache compares the sum of
 * sizeOf results with the capacity given to the constructor, so that capacity is read in the same
 * unit. It evicts least recently used entries when the sum exceeds it.
 */
package com.meltavex.mini.android.publisher.photo;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

final class UploadImageLoader$1 extends LruCache<String, Bitmap> {
    UploadImageLoader$1(int i) {
        super(i);
    }

    private static void logEvictedSize(Bitmap bitmap) {
        new StringBuilder("oldValue Removed size:").append(UploadImageLoader.getBitmapSize(bitmap));
    }

    private static int calculateBitmapSize(Bitmap bitmap) {
        int bitmapSize = UploadImageLoader.getBitmapSize(bitmap) / 1024;
        new StringBuilder("bitmapSize=").append(bitmapSize);
        return bitmapSize == 0 ? 1 : bitmapSize;
    }

    @Override
    protected final void entryRemoved(boolean evicted, String key, Bitmap bitmap, Bitmap bitmap2) {
        // Called by LruCache when an entry is evicted or replaced; it only builds a size string
        // and does not recycle the bitmap.
        new StringBuilder("oldValue Removed size:").append(UploadImageLoader.getBitmapSize(bitmap));
    }

    // Size in kilobytes, at least 1
    @Override
    protected final int sizeOf(String key, Bitmap bitmap) {
        // Example: a 100×100 ARGB_8888 bitmap is 40,000 bytes, giving 39. A bitmap under 1024
        // bytes divides to 0 and is counted as 1, so every entry uses some capacity.
        int bitmapSize = UploadImageLoader.getBitmapSize(bitmap) / 1024;
        new StringBuilder("bitmapSize=").append(bitmapSize);
        return bitmapSize == 0 ? 1 : bitmapSize;
    }
}
