/*
 * Wraps a bitmap in a drawable that counts how many caches and views hold it and recycles the
 * bitmap once neither does. setCached and setDisplayed change the counters under the instance lock
 * and then call recycleIfUnused. That method frees the bitmap only if it has been displayed at
 * least once.
 */
package com.meltavex.mini.android.img.recycling;
import com.meltavex.mini.android.img.ImageLoaderUtils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.meltavex.mini.android.img.ImageLoaderUtils;

public class RecyclingBitmapDrawable extends BitmapDrawable {
    private static boolean DEBUG = true;
    private int cacheRefCount = 0;
    private int displayRefCount = 0;
    public String imageUrl;
    private boolean wasDisplayed;

    public RecyclingBitmapDrawable(Resources resources, Bitmap bitmap) {
        super(resources, bitmap);
        ImageLoaderUtils.CropType cropType = ImageLoaderUtils.CropType.CROP_NOTHING;
    }

    private synchronized void recycleIfUnused() {
        // Requiring wasDisplayed protects a bitmap that was never shown: setCached(true) followed
        // by setCached(false) leaves it intact.
        if (this.cacheRefCount <= 0 && this.displayRefCount <= 0 && this.wasDisplayed && isBitmapValid()) {
            if (DEBUG) {
                new StringBuilder("No longer being used or cached so recycling. ").append(toString());
            }

            // After this, isBitmapValid returns false, so later calls skip the recycle.
            getBitmap().recycle();
        }
    }

    public final synchronized boolean isBitmapValid() {
        Bitmap bitmap;
        bitmap = getBitmap();
        return bitmap != null && !bitmap.isRecycled();
    }

    public final void setCached(boolean cached) {
        synchronized (this) {
            if (cached) {
                this.cacheRefCount++;
            } else {
                // Counts are not clamped at zero, and the checks use <= 0, so a negative count
                // also counts as unused.
                this.cacheRefCount--;
            }
        }

        recycleIfUnused();
    }

    public final void setDisplayed(boolean displayed) {
        synchronized (this) {
            if (displayed) {
                this.displayRefCount++;
                this.wasDisplayed = true;
            } else {
                this.displayRefCount--;
            }
        }

        recycleIfUnused();
    }

    public final void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
