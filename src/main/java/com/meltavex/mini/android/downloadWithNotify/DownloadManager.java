package com.meltavex.mini.android.downloadWithNotify;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.newnet.FileHttpResponseHandler;
import com.meltavex.newnet.HttpManager;
import com.meltavex.newnet.HttpRequestWrapper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Downloads files (apps advertised in the feed, themes) in the background, reporting to a
 * listener that keeps a progress notification. One download per target path at a time.
 */
public class DownloadManager {
    private static DownloadManager instance;

    /** Running downloads by target path. */
    private final HashMap<String, HttpRequestWrapper> requests = new HashMap<String, HttpRequestWrapper>();
    private final HashMap<String, OnFileDownloadListener> listeners = new HashMap<String, OnFileDownloadListener>();

    private DownloadManager() {
    }

    public static synchronized DownloadManager getInstance() {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    public final synchronized boolean isDownloading(DownloadBaseInfo info, String savePath) {
        return savePath != null && this.requests.containsKey(savePath);
    }

    /**
     * Downloads info.url to savePath. With wifiOnly and no Wi-Fi, the listener gets onError and
     * nothing is fetched.
     */
    public final void download(final DownloadBaseInfo info, final String savePath,
            final OnFileDownloadListener listener, boolean wifiOnly) {
        if (info == null || savePath == null) {
            return;
        }
        if (wifiOnly && !Methods.isWifiConnected(RenrenApplication.getContext())) {
            if (listener != null) {
                listener.onError(info, "wifi");
            }
            return;
        }
        synchronized (this) {
            if (this.requests.containsKey(savePath)) {
                return;
            }
        }
        File parent = new File(savePath).getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        FileHttpResponseHandler handler = new FileHttpResponseHandler() {
            @Override
            public void onStart() {
                if (listener != null) {
                    listener.onStart(info);
                }
            }

            @Override
            public void onProgress(int percent, int total) {
                if (listener != null) {
                    listener.onProgress(info, percent, total);
                }
            }

            @Override
            public void onSuccess(Object result) {
                finished(savePath);
                if (listener != null) {
                    if (result != null) {
                        listener.onComplete(info);
                    } else {
                        listener.onFailed(info);
                    }
                }
            }

            @Override
            public void onFailure(Throwable error, Object body) {
                finished(savePath);
                if (listener != null) {
                    listener.onFailed(info);
                }
            }

            @Override
            public void onCancel() {
                finished(savePath);
            }
        };
        HttpRequestWrapper request = HttpManager.createDownloadRequest(info.url, savePath, handler);
        synchronized (this) {
            this.requests.put(savePath, request);
            if (listener != null) {
                this.listeners.put(savePath, listener);
            }
        }
        request.enqueue();
    }

    private synchronized void finished(String savePath) {
        this.requests.remove(savePath);
        this.listeners.remove(savePath);
    }

    /**
     * Removes the progress notifications of the running downloads.
     */
    public final void cancelAllNotifications() {
        ArrayList<OnFileDownloadListener> current;
        synchronized (this) {
            current = new ArrayList<OnFileDownloadListener>(this.listeners.values());
        }
        for (OnFileDownloadListener listener : current) {
            if (listener instanceof onProgressDownloadListener) {
                ((onProgressDownloadListener) listener).cancelNotification();
            }
        }
    }

    /**
     * The app is going down: the downloads stop and their notifications go, so none is left
     * showing progress that will never come.
     */
    public final void onCrash() {
        ArrayList<HttpRequestWrapper> current;
        synchronized (this) {
            current = new ArrayList<HttpRequestWrapper>(this.requests.values());
        }
        for (HttpRequestWrapper request : current) {
            request.cancel(true);
        }
        cancelAllNotifications();
    }
}
