package com.meltavex.mini.android.live.giftanim;

import java.util.concurrent.Callable;

/**
 * Downloads the files of a batch one after another, each into its own cachePath, on the calling
 * thread of the download executor, and reports the batch once all have been tried.
 */
public class MultiDownloadTask implements Callable<Object> {
    private final ApngDownloadInfo[] infos;
    private final OnMultiApngDownloadListener listener;
    private int failedCount;

    public MultiDownloadTask(ApngDownloadInfo[] infos, OnMultiApngDownloadListener listener) {
        this.infos = infos;
        this.listener = listener;
    }

    @Override
    public Object call() {
        if (infos == null) {
            return Boolean.FALSE;
        }
        OnApngDownloadListener counter = new OnApngDownloadListener() {
            @Override
            public void onDownloaded(ApngDownloadInfo info) {
                info.finished = true;
                if (listener != null) {
                    listener.onDownloaded(info);
                }
            }

            @Override
            public void onSaved(ApngDownloadInfo info, String savePath) {
                info.finished = true;
                if (listener != null) {
                    listener.onSaved(info, savePath);
                }
            }

            @Override
            public void onSaveFailed(ApngDownloadInfo info, String savePath) {
                failedCount++;
                if (listener != null) {
                    listener.onSaveFailed(info, savePath);
                }
            }
        };
        for (ApngDownloadInfo info : infos) {
            // Disabled entries are skipped, as are those without a place to save to.
            if (info == null || !info.enabled || info.cachePath == null) {
                continue;
            }
            // DownloadTask.call returns false only when an exception escaped.
            if (!Boolean.TRUE.equals(new DownloadTask(info, info.cachePath, counter).call())) {
                failedCount++;
            }
        }
        if (listener != null) {
            listener.onAllFinished(infos, failedCount);
        }
        return Boolean.TRUE;
    }
}
