/*
 * Thread factory for the download pool that gives each thread priority 4, one below
 * Thread.NORM_PRIORITY.
 */
package com.meltavex.mini.android.offlineDownload;

import java.util.concurrent.ThreadFactory;

class OfflineDownloader$1 implements ThreadFactory {
    OfflineDownloader$1(OfflineDownloader downloader) {
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable);
        thread.setPriority(4);
        return thread;
    }
}
