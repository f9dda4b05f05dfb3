/*
 * Lazily created singleton that lets at most one count-check task and at most one clear task be
 * pending or running at a time. Callers start with startCountCheck. When that check finds the
 * cache over its limit, the check task calls startClear itself. Both starters are synchronized on
 * the instance, so two threads cannot both see a finished task and launch duplicates.
 */
package com.meltavex.mini.android.img.recycling;

import android.os.AsyncTask;
import android.text.TextUtils;

public class AutoClearImageDiskCache {
    private static final String TAG = "AutoClearImageDiskCache";
    private static final int maxFileCount = 100;
    private static final int imageCountLimit = 5000;
    private static AutoClearImageDiskCache instance;
    private AutoClearImageDiskCache$CountCheckTask countCheckTask;
    private AutoClearImageDiskCache$ClearTask clearTask;

    /**
     * Static synchronized, so concurrent first calls create only one instance.
     */
    public synchronized static AutoClearImageDiskCache getInstance() {
        if (instance == null) {
            instance = new AutoClearImageDiskCache();
        }
        return instance;
    }

    /**
     * A null or FINISHED task is replaced by a new object, because an AsyncTask instance can be
     * executed only once.
     */
    public final synchronized void startCountCheck() {
        boolean shouldStart = false;
        if (this.countCheckTask == null) {
            shouldStart = true;
        } else {
            AsyncTask.Status tStatus = this.countCheckTask.getStatus();
            if ((tStatus == AsyncTask.Status.PENDING) ||
                    (tStatus == AsyncTask.Status.RUNNING)) {
                //task is running or pending . should not start this task .
                shouldStart = false;
            } else {
                shouldStart = true;
            }
        }
        if (shouldStart) {
            // With no cache directory path, nothing starts and the old task reference is kept.
            String cacheDir = RecyclingUtils.getImageCacheDir();
            if (!TextUtils.isEmpty(cacheDir)) {
                this.countCheckTask = new AutoClearImageDiskCache$CountCheckTask(cacheDir);
                this.countCheckTask.execute();
            }
        }
    }

    /**
     * Follows the same guard as startCountCheck, applied to the clear task.
     */
    public final synchronized void startClear() {
        boolean shouldStart = false;
        if (this.clearTask == null) {
            shouldStart = true;
        } else {
            AsyncTask.Status tStatus = this.clearTask.getStatus();
            if ((tStatus == AsyncTask.Status.PENDING) ||
                    (tStatus == AsyncTask.Status.RUNNING)) {
                //task is running or pending . should not start this task .
                shouldStart = false;
            } else {
                shouldStart = true;
            }
        }


        if (shouldStart) {
            String cacheDir = RecyclingUtils.getImageCacheDir();
            if (!TextUtils.isEmpty(cacheDir)) {
                this.clearTask = new AutoClearImageDiskCache$ClearTask(cacheDir);
                this.clearTask.execute();
            }
        }
    }
}
