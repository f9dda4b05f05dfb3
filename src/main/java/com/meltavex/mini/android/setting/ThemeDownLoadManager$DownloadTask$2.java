/*
 * Lets the HTTP request ask whether its DownloadTask is still wanted; the answer turns false once
 * the task's cancel() has run.
 */
package com.meltavex.mini.android.setting;

import com.meltavex.newnet.IRequestHost;

class ThemeDownLoadManager$DownloadTask$2 implements IRequestHost {
    private ThemeDownLoadManager$DownloadTask task;

    ThemeDownLoadManager$DownloadTask$2(ThemeDownLoadManager$DownloadTask task) {
        this.task = task;
    }

    @Override
    public final boolean isActive() {
        return this.task.active;
    }
}
