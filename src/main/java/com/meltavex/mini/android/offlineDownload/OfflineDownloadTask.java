/*
 * Runnable run on the downloader's pool for one request key. It holds the lock handed in by the
 * downloader while it checks the offline cache and, on a miss, builds and sends the network
 * request with a callback that caches the result later. Tasks sharing that lock therefore check
 * and send one at a time. The lock is released in finally even when building or sending throws.
 */
package com.meltavex.mini.android.offlineDownload;

import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.JasonFileUtil;
import com.meltavex.mini.android.utils.JasonFileUtil$JASONCACHETYPE;
import com.meltavex.mini.net.INetResponse;

import java.util.concurrent.locks.ReentrantLock;

public class OfflineDownloadTask implements Runnable {
    String key;
    private ReentrantLock lock;
    BaseOfflineRequest request;

    public OfflineDownloadTask(String key, ReentrantLock lock, BaseOfflineRequest request) {
        this.key = key;
        this.lock = lock;
        this.request = request;
    }

    @Override
    public void run() {
        this.lock.lock();
        try {
            // An already cached response needs no download
            if (JasonFileUtil.getInstance().hasCache(JasonFileUtil$JASONCACHETYPE.OFFLINE_DOWNLOAD, this.key)) {
                // No network callback will run on this path, so the key is freed here instead.
                OfflineDownloader.getInstance().removeOfflineRequest(this.key);
            } else {
                INetResponse response = new OfflineDownloadTask$1(this);
                BaseOfflineRequest request = this.request;
                ServiceProvider.sendRequest(ServiceProvider.createRequest(request.getUrl(), request.getParams(), response));
            }
        } catch (Exception e) {
            new StringBuilder("Exception = ").append(e.getMessage());
            e.printStackTrace();
        } finally {
            this.lock.unlock();
        }
    }
}
