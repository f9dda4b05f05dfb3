/*
 * Tells the downloader that the request is still wanted only while the owning ResDownloadAsyTask
 * is not cancelled. This is how cancel(true) from any close path reaches the downloader.
 */
package com.meltavex.addon.onlineload;

import com.meltavex.newnet.IRequestHost;

class OnlineApkLoadFragment$ResDownloadAsyTask$2 implements IRequestHost {
    private OnlineApkLoadFragment$ResDownloadAsyTask task;

    OnlineApkLoadFragment$ResDownloadAsyTask$2(OnlineApkLoadFragment$ResDownloadAsyTask resDownloadAsyTask) {
        this.task = resDownloadAsyTask;
    }

    @Override
    public final boolean isActive() {
        return !this.task.isCancelled();
    }
}
