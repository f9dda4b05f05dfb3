package com.meltavex.mini.android.live.giftanim;

/**
 * Told how a download by ApngDownloadManager ended: the file was already there (onDownloaded), the
 * fetched file was saved at the given temporary path (onSaved), or fetching or saving failed
 * (onSaveFailed, with the temporary path to clean up).
 */
public interface OnApngDownloadListener {
    void onDownloaded(ApngDownloadInfo info);

    void onSaved(ApngDownloadInfo info, String savePath);

    void onSaveFailed(ApngDownloadInfo info, String savePath);
}
