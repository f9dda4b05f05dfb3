/*
 * Handles the positive button of the mobile-data warning dialog, where the user agrees to download
 * without Wi-Fi. It shows the progress area and starts a new download task with the fetched
 * apkInfo.
 */
package com.meltavex.addon.onlineload;

import android.view.View;

class OnlineApkLoadFragment$1$1$2 implements View.OnClickListener {
    private OnlineApkLoadFragment$1$1 parent;

    OnlineApkLoadFragment$1$1$2(OnlineApkLoadFragment$1$1 parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        this.parent.response.fragment.downloadLayout.setVisibility(View.VISIBLE);
        this.parent.response.fragment.dismissProgressBar();
        // Passing true turns on the MD5 comparison in the download handler's onSuccess.
        this.parent.response.fragment.downloadTask = new OnlineApkLoadFragment$ResDownloadAsyTask(this.parent.response.fragment, this.parent.response.fragment.getHostActivity(), true);
        this.parent.response.fragment.downloadTask.execute(this.parent.response.fragment.apkInfo);
    }
}
