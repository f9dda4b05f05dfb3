package com.meltavex.mini.android.video.edit.util;

import android.text.TextUtils;

import com.meltavex.filter.gpuimage.util.DyStickersParam;
import com.meltavex.newnet.FileHttpResponseHandler;
import com.meltavex.newnet.http.FileDownloader;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads the sticker charts of the short video editor and recorder: the zip at a url is downloaded
 * once into the chart folder (named after the url's hash), unpacked, and its parameters read with
 * StickerChartUtil. Loaded parameters are cached by url; a url already loading only takes over
 * the newer callback.
 */
public enum StickerChartLoader {
    INSTANCE;

    private final HashMap<String, DyStickersParam> cache = new HashMap<String, DyStickersParam>();
    private final HashMap<String, LoadTask> tasks = new HashMap<String, LoadTask>();
    private ExecutorService executor;

    public final void load(String url, StickerChartLoadCallback callback) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        DyStickersParam cached;
        synchronized (cache) {
            cached = cache.get(url);
        }
        if (cached != null) {
            if (callback != null) {
                callback.onLoadSuccess(url, cached);
            }
            return;
        }
        synchronized (tasks) {
            LoadTask running = tasks.get(url);
            if (running != null) {
                running.setCallback(callback);
                return;
            }
            if (executor == null) {
                executor = Executors.newFixedThreadPool(3);
            }
            LoadTask task = new LoadTask(url, callback);
            tasks.put(url, task);
            executor.submit(task);
        }
    }

    /** Drops the cache and stops the loads in progress. */
    public final void release() {
        synchronized (cache) {
            cache.clear();
        }
        synchronized (tasks) {
            tasks.clear();
            if (executor != null) {
                executor.shutdownNow();
                executor = null;
            }
        }
    }

    final void onLoaded(String url, DyStickersParam param) {
        synchronized (cache) {
            cache.put(url, param);
        }
        synchronized (tasks) {
            tasks.remove(url);
        }
    }

    final void onFailed(String url) {
        synchronized (tasks) {
            tasks.remove(url);
        }
    }

    private static final class LoadTask extends FileHttpResponseHandler implements Runnable {
        private final String url;
        private final String zipPath;
        private StickerChartLoadCallback callback;

        LoadTask(String url, StickerChartLoadCallback callback) {
            this.url = url;
            this.callback = callback;
            this.zipPath = StickerChartUtil.getChartPath(StickerChartUtil.hashName(url)) + ".zip";
        }

        synchronized void setCallback(StickerChartLoadCallback callback) {
            this.callback = callback;
        }

        private synchronized StickerChartLoadCallback callback() {
            return callback;
        }

        /** Reads the unpacked chart, unpacking the zip first when needed. */
        private boolean loadLocal() {
            String dir = zipPath.replace(".zip", "");
            if (!new File(dir).exists() && new File(zipPath).exists()) {
                StickerChartUtil.extractZipFile(zipPath, dir);
            }
            DyStickersParam param = StickerChartUtil.loadDyStickersParam(zipPath);
            if (param == null) {
                return false;
            }
            INSTANCE.onLoaded(url, param);
            StickerChartLoadCallback cb = callback();
            if (cb != null) {
                cb.onLoadSuccess(url, param);
            }
            return true;
        }

        private void fail(File file) {
            if (file != null && file.exists()) {
                file.delete();
            }
            INSTANCE.onFailed(url);
            StickerChartLoadCallback cb = callback();
            if (cb != null) {
                cb.onLoadFailed(url);
            }
        }

        @Override
        public void run() {
            if (!loadLocal()) {
                FileDownloader.download(url, zipPath, this);
            }
        }

        @Override
        public final void onStart() {
            super.onStart();
            StickerChartLoadCallback cb = callback();
            if (cb != null) {
                cb.onLoadStart(url);
            }
        }

        @Override
        public final void onSuccess(Object obj) {
            if (!loadLocal()) {
                fail(new File(zipPath));
            }
        }

        @Override
        public final void onFailure(Throwable e, Object obj) {
            super.onFailure(e, obj);
            fail(obj instanceof File ? (File) obj : null);
        }
    }
}
