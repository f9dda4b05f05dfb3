/*
 * Click listener for one download row's action button. While its task is active and in status 1, a
 * click cancels it and refreshes the adapter. In status 3, a click installs it.
 */
package com.meltavex.mini.android.setting;

import android.view.View;

class APKDownloadListAdapter$1 implements View.OnClickListener {
    private APKDownloadManager$DownloadTask task;
    private APKDownloadListAdapter adapter;

    APKDownloadListAdapter$1(APKDownloadListAdapter adapter, APKDownloadManager$DownloadTask task) {
        APKDownloadManager$DownloadTask downloadTask = task;
        this.task = downloadTask;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (task.active && task.status == 1) {
            task.cancel();
            adapter.notifyDataSetChanged();
        }
        if (task.status == 3) {
            task.install();
        }
    }
}
