/*
 * Rejection policy for the download pool. It drops the oldest queued task and retries the rejected
 * one, as DiscardOldestPolicy does. If the executor is shut down, the task is discarded.
 */
package com.meltavex.mini.android.offlineDownload;

import java.util.concurrent.ThreadPoolExecutor;

class OfflineDownloader$2 extends ThreadPoolExecutor.DiscardOldestPolicy {
    OfflineDownloader$2(OfflineDownloader downloader) {
    }

    @Override
    public void rejectedExecution(Runnable runnable, ThreadPoolExecutor executor) {
        super.rejectedExecution(runnable, executor);
        new StringBuilder("OfflineDownloader.executor rejectedExecution(), e:").append(executor);
    }
}
