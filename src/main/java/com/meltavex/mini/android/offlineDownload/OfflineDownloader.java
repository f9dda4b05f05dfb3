/*
 * Singleton that queues offline downloads by request key. addOfflineRequest submits one task per
 * key that is not already pending and records the request in pendingRequests. The task, or its
 * response callback, calls removeOfflineRequest when the key is done. Each key gets a
 * ReentrantLock from requestLocks, and every task created while that lock stays mapped shares it.
 * Both maps are WeakHashMaps, so an entry can vanish once nothing else references its key string,
 * and a later submission then gets a new lock.
 */
package com.meltavex.mini.android.offlineDownload;

import android.os.HandlerThread;
import android.text.TextUtils;

import com.meltavex.newnet.deque.LinkedBlockingDeque;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

public class OfflineDownloader {
    private final ExecutorService executor;
    private Map<String, BaseOfflineRequest> pendingRequests;
    private Map<String, ReentrantLock> requestLocks;

    private OfflineDownloader() {
        // Three core threads and at most five; threads above the core count end after 60 seconds
        // idle.
        this.executor = new ThreadPoolExecutor(3, 5, 60000L, TimeUnit.MILLISECONDS, new LinkedBlockingDeque(),
                new OfflineDownloader$1(this), new OfflineDownloader$2(this));
        this.pendingRequests = new WeakHashMap();
        this.requestLocks = new WeakHashMap();
        HandlerThread thread = new HandlerThread("OfflineDownloadThread");
        thread.start();
        new OfflineDownloadHandler(thread.getLooper());
    }

    /**
     * The byte is ignored; this constructor only lets the holder class reach the private one.
     */
    OfflineDownloader(byte b) {
        this();
    }

    public static OfflineDownloader getInstance() {
        return OfflineDownloader$OfflineDownloaderInstanceHolder.instance;
    }

    public final void removeOfflineRequest(String requestKey) {
        // Uses the same monitor as addOfflineRequest, so a removal cannot slip between that
        // method's check and its put.
        synchronized (this.pendingRequests) {
            if (this.pendingRequests.containsKey(requestKey)) {
                this.pendingRequests.remove(requestKey);
            }
        }
    }

    public final void addOfflineRequest(BaseOfflineRequest request) {
        if (request != null) {
            if (!TextUtils.isEmpty(request.requestKey)) {
                new StringBuilder("addOfflineRequest request key is ").append(request.requestKey);
                synchronized (this.pendingRequests) {
                    // Only the first submission of a key runs; duplicates are ignored while it is
                    // pending.
                    if (!this.pendingRequests.containsKey(request.requestKey)) {
                        ExecutorService executorService = this.executor;
                        String taskKey = request.requestKey;
                        String lockKey = request.requestKey;
                        // Reuses the key's lock while it is still mapped, so tasks for the same
                        // key run their cache check and send one at a time.
                        ReentrantLock requestLock = this.requestLocks.get(lockKey);
                        if (requestLock == null) {
                            requestLock = new ReentrantLock();
                            this.requestLocks.put(lockKey, requestLock);
                        }
                        // The task is submitted before the put, but the monitor is still held. A
                        // fast task's removeOfflineRequest therefore waits until the key has been
                        // recorded and cannot run first.
                        executorService.submit(new OfflineDownloadTask(taskKey, requestLock, request));
                        this.pendingRequests.put(request.requestKey, request);
                    }
                }
            }
        }
    }
}
