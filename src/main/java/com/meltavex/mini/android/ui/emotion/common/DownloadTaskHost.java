/*
 * Lets the HTTP request ask whether its download task is still wanted; calling cancel on the task
 * makes isActive return false.
 */
package com.meltavex.mini.android.ui.emotion.common;

import com.meltavex.newnet.IRequestHost;

class DownloadTaskHost implements IRequestHost {
    private DIYEmotionDownLoadManager$DownloadTask task;

    DownloadTaskHost(DIYEmotionDownLoadManager$DownloadTask task) {
        this.task = task;
    }

    public final boolean isActive() {
        return this.task.active;
    }
}
