/*
 * Process-wide singleton that deduplicates sticker config loads by url. load answers from the
 * config cache when it can, attaches the caller's callback to a task already running for that url,
 * or else registers a new DyStickerLoadTask and submits it to a three-thread pool. Tasks report
 * back through onConfigLoadComplete or onConfigLoadFailed, which cache the result and unregister
 * the task. release clears both maps and shuts the pool down, and the next load rebuilds them
 * through init.
 */
package com.meltavex.mini.android.videochat.dysticker;

import android.text.TextUtils;

import com.meltavex.filter.gpuimage.util.DyStickerConfig;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public enum DyStickerLoader {
    INSTANCE;
    
    private static final String TAG = "DyStickerLoader";
    /**
     * Guarded by its own monitor, and replaced rather than only cleared in release.
     */
    private HashMap<String, DyStickerConfig> mDyConfigCache = new HashMap<>();
    /**
     * Holds at most one task per url, from submission until the task reports success or failure.
     */
    private HashMap<String, DyStickerLoadTask> mTaskMap = new HashMap<>();
    private ExecutorService mExecutor = Executors.newFixedThreadPool(3);
    private boolean isInit = false;

    private void addToCache(String url, DyStickerConfig config) {
        synchronized (this.mDyConfigCache) {
            this.mDyConfigCache.put(url, config);
        }
    }

    private DyStickerConfig getFromCache(String url) {
        synchronized (this.mDyConfigCache) {
            return this.mDyConfigCache.containsKey(url) ? this.mDyConfigCache.get(url) : null;
        }
    }

    private boolean isLoading(String url, DyStickerLoadCallback callback) {
        boolean loading;
        synchronized (this.mTaskMap) {
            // A second load for a running url replaces the task's callback, so only the latest
            // caller is notified.
            if (this.mTaskMap.containsKey(url)) {
                this.mTaskMap.get(url).setCallback(callback);
                loading = true;
            } else {
                loading = false;
            }
        }
        return loading;
    }

    private void removeTask(String url) {
        synchronized (this.mTaskMap) {
            this.mTaskMap.remove(url);
        }
    }

    private void addTask(String url, DyStickerLoadTask task) {
        synchronized (this.mTaskMap) {
            // Registration and submission share one lock, so a task that finishes quickly cannot
            // remove its entry before it is added.
            this.mTaskMap.put(url, task);
            this.mExecutor.submit(task);
        }
    }

    private synchronized void init() {
        this.mDyConfigCache = new HashMap<>();
        this.mTaskMap = new HashMap<>();
        this.mExecutor = Executors.newFixedThreadPool(3);
        this.isInit = true;
    }

    public final void load(String url, DyStickerLoadCallback callback) {
        new StringBuilder("load() called with: url = [").append(url).append("]");
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // isInit starts false, so the first load replaces the initial maps and pool through init,
        // and any load after release rebuilds them.
        if (!this.isInit) {
            init();
        }
        // Running tasks are checked before the cache, so a url that is loading returns here with
        // its callback swapped.
        if (isLoading(url, callback)) {
            return;
        }
        DyStickerConfig fromCache = getFromCache(url);
        if (fromCache != null) {
            // A cache hit calls back synchronously on the caller's thread.
            if (callback != null) {
                callback.onConfigLoaded(url, fromCache);
            }
            return;
        }
        addTask(url, new DyStickerLoadTask(url, callback));
    }

    public final synchronized void release() {
        if (this.isInit) {
            synchronized (this.mDyConfigCache) {
                this.mDyConfigCache.clear();
                this.mDyConfigCache = new HashMap<>();
            }
            synchronized (this.mTaskMap) {
                this.mTaskMap.clear();
                this.mTaskMap = new HashMap<>();
            }
            // shutdownNow tries to interrupt running tasks. Any that still report later write into
            // the new, empty maps.
            this.mExecutor.shutdownNow();
            this.mExecutor = null;
            this.isInit = false;
        }
    }

    public final void onConfigLoadComplete(String url, DyStickerConfig config) {
        // An empty url or a null config is ignored, leaving any task entry in place.
        if (TextUtils.isEmpty(url) || config == null) {
            return;
        }
        addToCache(url, config);
        removeTask(url);
    }

    public final void onConfigLoadFailed(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        removeTask(url);
    }
}
