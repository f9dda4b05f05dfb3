/*
 * Owns the two thread pools that ImageDownloader$Task moves through: a 3-thread pool for downloads
 * and a 2-thread pool for delivering results. Both use unbounded queues, so submitted tasks wait
 * instead of being rejected. A single static connectivity receiver is shared by all instances. The
 * first constructor to find a context registers it, and each instance is counted in refCount.
 * finalize decrements the count and unregisters the receiver when the count reaches zero.
 */
package com.meltavex.mini.android.img;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.utils.Methods;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.apache.http.HttpHost;

/**
 * The downloader to fetch image content from network.
 *
 */
public class ImageDownloader {
    private static String TAG = "IMAGE_DOWNLOADER";
    /**
     * Counts downloaders constructed and not yet finalized. It is changed only while holding the
     * class lock.
     */
    private static int refCount;
    private static boolean receiverRegistered;
    private static BroadcastReceiver networkReceiver = new ImageDownloader$1();
    /**
     * With an unbounded queue the pool never grows past its 3 core threads. Extra tasks wait in
     * the queue.
     */
    final ThreadPoolExecutor threadPool = new ThreadPoolExecutor(3, 3, 30L, TimeUnit.SECONDS,
        new LinkedBlockingQueue<Runnable>());
    /**
     * Executor a task is handed to once its download is done.
     */
    final ThreadPoolExecutor secondaryThreadPool = new ThreadPoolExecutor(2, 2, 5L,
        TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
    /**
     * Starts true, so downloads are attempted before the first connectivity broadcast arrives.
     */
    static volatile boolean networkAvailable = true;
    static volatile HttpHost proxyHost;

    public ImageDownloader() {
        synchronized (ImageDownloader.class) {
            Context appContext;
            if (!receiverRegistered) {
                appContext = RenrenApplication.getContext();
                if (appContext != null) {
                    IntentFilter filter = new IntentFilter();
                    filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                    appContext.registerReceiver(networkReceiver, filter);
                    receiverRegistered = true;
                }
            }
            // allowCoreThreadTimeOut is available from API 9. It lets idle core threads exit after
            // 30 s (download pool) and 5 s (delivery pool).
            if (Methods.isSdkAtLeast(9)) {
                threadPool.allowCoreThreadTimeOut(true);
                secondaryThreadPool.allowCoreThreadTimeOut(true);
            }
            // Incremented even when registration was skipped for a null context, so the count
            // tracks instances, not registrations.
            refCount++;
        }
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        synchronized (ImageDownloader.class) {
            // The receiver is unregistered only when the last instance is finalized. If the
            // context is null at that point, receiverRegistered stays true.
            if (--refCount == 0 && receiverRegistered) {
                Context appContext = RenrenApplication.getContext();
                if (appContext != null) {
                    appContext.unregisterReceiver(networkReceiver);
                    receiverRegistered = false;
                }
            }
        }
    }
}
