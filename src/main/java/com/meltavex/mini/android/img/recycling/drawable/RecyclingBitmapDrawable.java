/*
 * A BitmapDrawable whose bitmap is released once no cache entry and no view holds it. Cache
 * membership and display use are counted separately through setIsCached and setIsDisplayed, and
 * each change rechecks the state. After the drawable has been shown and both counts reach zero,
 * the bitmap goes to the shared pool in RecyclingImageLoader or is recycled.
 */
package com.meltavex.mini.android.img.recycling.drawable;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.meltavex.mini.android.img.ImageLoaderUtils;
import com.meltavex.mini.android.img.recycling.RecyclingImageLoader;
import com.meltavex.mini.android.img.recycling.RecyclingUtils;
import com.meltavex.mini.android.utils.Methods;

import java.lang.ref.SoftReference;

public class RecyclingBitmapDrawable extends BitmapDrawable implements IRecyclingDrawable {
    private static boolean DEBUG = true;
    static final String LOG_TAG = "CountingBitmapDrawable";
    /**
     * Unbalanced calls can push either count below zero; checkState treats any value at or below
     * zero as unused.
     */
    private int mCacheRefCount = 0;
    private int mDisplayRefCount = 0;
    private boolean mHasBeenDisplayed;
    public ImageLoaderUtils.CropType cropType = ImageLoaderUtils.CropType.CROP_NOTHING;
    public int realHeight;
    public int realWidth;
    public int sampleSize;
    private String uri;

    public RecyclingBitmapDrawable(Resources resources, Bitmap bitmap) {
        super(resources, bitmap);
    }

    // Once neither cached nor displayed, the bitmap is either pooled for reuse or recycled.
    private synchronized void checkState() {
        // Requiring a prior display keeps a bitmap that was only cached, and never shown, from
        // being released. For example, cached (1,0), shown (1,1), evicted (0,1), then hidden (0,0)
        // triggers the release.
        if (this.mCacheRefCount <= 0 && this.mDisplayRefCount <= 0 && this.mHasBeenDisplayed && hasValidBitmap()) {
            if (DEBUG) {
                new StringBuilder("No longer being used or cached so recycling. ").append(toString());
            }
            // On KitKat and later the bitmap is kept through a soft reference in the shared list
            // for reuse, with the list's own monitor held around the add.
            if (RecyclingUtils.isSdkAtLeastKitKat()) {
                synchronized (RecyclingImageLoader.cachedBitmaps) {
                    RecyclingImageLoader.cachedBitmaps.add(new SoftReference<>(getBitmap()));
                }
            } else {
                getBitmap().recycle();
            }
            // Clearing the flag stops later count changes from pooling or recycling the same
            // bitmap again until it is displayed anew.
            this.mHasBeenDisplayed = false;
        }
    }

    private synchronized boolean hasValidBitmap() {
        Bitmap bitmap;
        bitmap = getBitmap();
        return (bitmap == null || bitmap.isRecycled()) ? false : true;
    }

    @Override
    public Drawable getDrawable() {
        return this;
    }

    @Override
    public int getSize() {
        Bitmap bitmap = getBitmap();
        // From API 12 the size is getByteCount; before that it is row bytes times height. A 100x50
        // bitmap at 4 bytes per pixel gives 400 * 50 = 20000.
        return Methods.isSdkAtLeast(12) ? bitmap.getByteCount() : bitmap.getRowBytes() * bitmap.getHeight();
    }

    @Override
    public String getUri() {
        return this.uri;
    }

    @Override
    public boolean isValid() {
        return hasValidBitmap();
    }

    @Override
    public void setIsCached(boolean cached) {
        // Counts change under this object's lock, and checkState then takes the lock again itself.
        synchronized (this) {
            if (cached) {
                this.mCacheRefCount++;
            } else {
                this.mCacheRefCount--;
            }
        }
        checkState();
    }

    public void setIsDisplayed(boolean displayed) {
        synchronized (this) {
            if (displayed) {
                this.mDisplayRefCount++;
                this.mHasBeenDisplayed = true;
            } else {
                this.mDisplayRefCount--;
            }
        }
        checkState();
    }

    @Override
    public void setUri(String uri) {
        this.uri = uri;
    }
}
