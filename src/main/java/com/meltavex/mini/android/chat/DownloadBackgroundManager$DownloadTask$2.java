/*
 * Reports whether the owning task is still active by reading its active flag; the task hands this
 * host to the downloader.
 */
package com.meltavex.mini.android.chat;

import com.meltavex.newnet.IRequestHost;

class DownloadBackgroundManager$DownloadTask$2 implements IRequestHost {
    private DownloadBackgroundManager$DownloadTask task;

    DownloadBackgroundManager$DownloadTask$2(
            DownloadBackgroundManager$DownloadTask downloadTask) {
        this.task = downloadTask;
    }

    @Override
    public final boolean isActive() {
        return this.task.active;
    }
}
