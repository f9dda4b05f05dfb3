/*
 * Base class for loading bitmaps into ImageViews off the main thread; subclasses supply the cache
 * key, the decoding in processBitmap and the display step. loadImage first checks a static LRU
 * cache shared by all loaders. On a miss it cancels a differing task already bound to the view,
 * shows the loading bitmap inside an AsyncDrawable naming the new task, and starts that task.
 * Worker tasks share this loader's pause flag and lock, so pausing holds back decodes that have
 * not started and resuming releases them.
 */
package com.meltavex.mini.android.publisher.photo;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.util.LruCache;
import android.text.TextUtils;
import android.widget.ImageView;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.img.recycling.RecyclingUtils;
import com.meltavex.mini.android.utils.Methods;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public abstract class UploadImageLoader {
    private static HashMap<String, WeakReference<Bitmap>> bitmapCache = new HashMap();
    /**
     * Static, so every loader instance and subclass reads and writes one cache.
     */
    private static LruCache<String, Bitmap> memoryCache = new UploadImageLoader$1(RecyclingUtils.setMemCacheSizePercent(0.25f));
    /**
     * Read by worker tasks before decoding and after finishing; set through setExitTasksEarly.
     */
    boolean mExitTasksEarly = false;
    public boolean mPauseWork = false;
    /**
     * Guards mPauseWork and is the monitor that paused worker tasks wait on.
     */
    final Object mPauseWorkLock = new Object();
    /**
     * Placeholder shown during loads; while it is null, a cache miss starts no task.
     */
    private Bitmap mLoadingBitmap;
    private Resources mResources = RenrenApplication.getContext().getResources();

    public UploadImageLoader(Bitmap bitmap) {
        this.mLoadingBitmap = bitmap;
    }

    public static int getBitmapSize(Bitmap bitmap) {
        // getByteCount exists only from API 12 (HONEYCOMB_MR1); earlier versions use bytes per row
        // times row count.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1 ? bitmap.getByteCount() : bitmap.getRowBytes() * bitmap.getHeight();
    }

    /**
     * Returns false, leaving the bound task running, when that task's params equal data. Otherwise
     * it cancels the task and returns true so a new one may start. A view with no bound task also
     * gives true.
     */
    private static boolean cancelPotentialWork(Object data, ImageView imageView) {
        UploadImageLoader$BitmapWorkerTask bitmapWorkerTask = getBitmapWorkerTask(imageView);
        if (bitmapWorkerTask != null) {
            Object[] objArr = bitmapWorkerTask.params;
            if (objArr != null && objArr.equals(data)) {
                return false;
            }
            // cancel(true) may interrupt the worker thread, which the wait loop catches.
            bitmapWorkerTask.cancel(true);
            Methods.log("cancelPotentialWork - cancelled work for " + data.toString());
        }
        return true;
    }

    private static void clearCache() {
        memoryCache.evictAll();
    }

    protected abstract void displayBitmap(ImageView imageView, Bitmap bitmap);

    protected abstract String getCacheKey(Object... objArr);

    /**
     * Null or recycled bitmaps are not cached, so a failed load leaves no entry.
     */
    public static void putBitmapToCache(String key, Bitmap bitmap) {
        if (!(memoryCache == null || bitmap == null || bitmap.isRecycled())) {
            memoryCache.put(key, bitmap);
        }
    }

    /**
     * Finds a view's pending task through its AsyncDrawable placeholder. It returns null for a
     * null view, any other drawable, or a task that was collected.
     */
    static UploadImageLoader$BitmapWorkerTask getBitmapWorkerTask(ImageView imageView) {
        if (imageView != null) {
            Drawable drawable = imageView.getDrawable();
            if (drawable instanceof UploadImageLoader$AsyncDrawable) {
                return ((UploadImageLoader$AsyncDrawable) drawable).getBitmapWorkerTask();
            }
        }
        return null;
    }

    /**
     * A null or empty key returns null without touching the cache; a recycled cached bitmap counts
     * as a miss.
     */
    public static Bitmap getBitmapFromCache(String key) {
        if (!TextUtils.isEmpty(key)) {
            Bitmap bitmap = memoryCache.get(key);
            if (!(bitmap == null || bitmap.isRecycled())) {
                return bitmap;
            }
        }
        return null;
    }

    /**
     * Also clears the pause flag and wakes waiting tasks, so they see mExitTasksEarly and finish
     * without decoding.
     */
    private void setExitTasksEarly(boolean exitTasksEarly) {
        this.mExitTasksEarly = exitTasksEarly;
        synchronized (this.mPauseWorkLock) {
            this.mPauseWork = false;
            if (!this.mPauseWork) {
                this.mPauseWorkLock.notifyAll();
            }
        }
    }

    /**
     * Pausing only holds back tasks that have not yet reached processBitmap; resuming wakes all
     * waiters.
     */
    private void setPauseWork(boolean pauseWork) {
        synchronized (this.mPauseWorkLock) {
            this.mPauseWork = pauseWork;
            if (!this.mPauseWork) {
                this.mPauseWorkLock.notifyAll();
            }
        }
    }

    public final void setLoadingBitmap(Bitmap bitmap) {
        this.mLoadingBitmap = bitmap;
    }

    /**
     * A cache hit is displayed at once on the caller's thread. On a miss where the bound task's
     * params equal the request, nothing new starts and the current drawable stays.
     */
    public final void loadImage(ImageView imageView, Object... objArr) {
        Bitmap bitmap = getBitmapFromCache(getCacheKey(objArr));
        if (bitmap != null) {
            displayBitmap(imageView, bitmap);
        } else if (cancelPotentialWork(objArr, imageView) && this.mLoadingBitmap != null) {
            UploadImageLoader$BitmapWorkerTask bitmapWorkerTask = new UploadImageLoader$BitmapWorkerTask(this, imageView);
            // The placeholder is set before execute, so the finished task's getAttachedImageView
            // check finds itself on this view.
            imageView.setImageDrawable(new UploadImageLoader$AsyncDrawable(this.mResources, this.mLoadingBitmap, bitmapWorkerTask));
            bitmapWorkerTask.execute(objArr);
        }
    }

    protected abstract Bitmap processBitmap(Object... objArr);
}
