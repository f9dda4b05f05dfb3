/*
 * Downloads gift images in the background on a lazily created, shared downloader, tracking
 * requested URLs so each URL is fetched once at a time. startDownload creates the manager and the
 * pending set on first use and queues a download. The shared listener drops a URL from the set
 * when its save succeeds or fails. Every access to the two static fields is guarded by the class
 * lock.
 */
package com.meltavex.mini.android.live.giftShow;

import com.meltavex.mini.android.live.giftanim.ApngDownloadInfo;
import com.meltavex.mini.android.live.giftanim.ApngDownloadManager;
import com.meltavex.mini.android.live.giftanim.OnApngDownloadListener;
import com.meltavex.mini.android.live.giftanim.allGiftFileController.OnApngDownloadFileListener;
import com.meltavex.mini.android.view.apng.assist.ApngDownloadUtil;

import java.util.HashSet;

class LiveGiftShowManager$BgDownloader {
    /**
     * Null until the first startDownload and set back to null by the listener once the last
     * pending URL finishes.
     */
    static ApngDownloadManager downloadManager;
    /**
     * URLs passed to download whose save has not yet succeeded or failed; it is created and
     * cleared together with downloadManager.
     */
    static HashSet<String> pendingUrls;
    /**
     * One listener instance serves every download; only the save outcome callbacks act, so
     * progress events never change pending state.
     */
    private static OnApngDownloadListener downloadListener = new OnApngDownloadFileListener() {
        @Override
        public final void onFileDownloaded(ApngDownloadInfo apngDownloadInfo) {
        }
        
        @Override
        public final void onDownloadProgress(int progress) {
        }
        
        @Override
        public final void onDownloaded(ApngDownloadInfo apngDownloadInfo) {
        }
        
        @Override
        public final void onSaved(ApngDownloadInfo apngDownloadInfo, String s) {
            removeFromPending(apngDownloadInfo);
        }
        
        @Override
        public final void onSaveFailed(ApngDownloadInfo apngDownloadInfo, String s) {
            removeFromPending(apngDownloadInfo);
        }
        
        // The downloader is released once no download is pending
        private void removeFromPending(ApngDownloadInfo apngDownloadInfo) {
            // The same class lock as startDownload, so a new request cannot add to a set that is
            // being nulled out.
            synchronized (LiveGiftShowManager$BgDownloader.class) {
                pendingUrls.remove(apngDownloadInfo.url);
                if (pendingUrls.size() == 0) {
                    downloadManager = null;
                    pendingUrls = null;
                }
            }
        }
    };
    
    static boolean isCached(final String url) {
        return ApngDownloadUtil.isCached(url);
    }
    
    static String getCachePath(final String url) {
        return ApngDownloadUtil.getFileCachePath(url);
    }
    
    /**
     * Callers such as findFirstReadyGift invoke this on every tick while an image is not yet
     * cached; the pending check makes the repeats no-ops.
     */
    static void startDownload(final String url) {
        synchronized (LiveGiftShowManager$BgDownloader.class) {
            if (LiveGiftShowManager$BgDownloader.downloadManager == null) {
                LiveGiftShowManager$BgDownloader.downloadManager = new ApngDownloadManager();
                LiveGiftShowManager$BgDownloader.pendingUrls = new HashSet<>();
            }
            // A URL already in flight is not queued again; it can be requested again only after
            // its save outcome removes it.
            if (LiveGiftShowManager$BgDownloader.pendingUrls.contains(url)) {
                return;
            }
            LiveGiftShowManager$BgDownloader.pendingUrls.add(url);
            final ApngDownloadInfo apngDownloadInfo = new ApngDownloadInfo();
            apngDownloadInfo.url = url;
            LiveGiftShowManager$BgDownloader.downloadManager.download(apngDownloadInfo, ApngDownloadUtil.getFileCachePath(url), LiveGiftShowManager$BgDownloader.downloadListener);
        }
    }
}
