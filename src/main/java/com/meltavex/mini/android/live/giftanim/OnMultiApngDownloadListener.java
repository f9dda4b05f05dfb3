package com.meltavex.mini.android.live.giftanim;

/**
 * Told how a batch handed to ApngDownloadManager.downloadAll ended: each file is reported through
 * the single-file callbacks, then the whole batch once every file has been tried.
 */
public interface OnMultiApngDownloadListener extends OnApngDownloadListener {
    /**
     * failedCount is the number of files of infos that could not be fetched or saved.
     */
    void onAllFinished(ApngDownloadInfo[] infos, int failedCount);
}
