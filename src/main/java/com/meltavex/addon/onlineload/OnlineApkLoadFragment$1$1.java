/*
 * Runs on the UI thread once plugin info has arrived. It hides the loading spinner, then either
 * starts the download at once on Wi-Fi or first asks the user through a dialog. That dialog's
 * buttons are OnlineApkLoadFragment$1$1$2 (download) and $1$1$1 (cancel and close).
 */
package com.meltavex.addon.onlineload;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;
import com.meltavex.mini.android.utils.Methods;
import android.view.View;

class OnlineApkLoadFragment$1$1 implements Runnable {
    final OnlineApkLoadFragment$1 response;

    OnlineApkLoadFragment$1$1(OnlineApkLoadFragment$1 response) {
        this.response = response;
    }

    @Override
    public void run() {
        if (this.response.fragment.isProgressBarShowing()) {
            this.response.fragment.dismissProgressBar();
        }
        // 判断Wifi是否接通，没有则弹出提醒框，有则直接开始下载
        if (Methods.isWifiConnected(RenrenApplication.getContext())) {
            this.response.fragment.downloadLayout.setVisibility(View.VISIBLE);
            // The task is kept on the fragment so the cancel buttons and onDestroy can stop it
            // later.
            this.response.fragment.downloadTask = new OnlineApkLoadFragment$ResDownloadAsyTask(this.response.fragment, this.response.fragment.getHostActivity(), true);
            this.response.fragment.downloadTask.execute(this.response.fragment.apkInfo);
            return;
        }
        // The dialog is stored on the fragment because onKeyDown closes the screen on Back only
        // once this field is set. Outside touches are ignored, so the user must pick a button.
        this.response.fragment.dialog = new RenrenConceptDialog$Builder(this.response.fragment.getHostActivity()).setMessage(R.string.download_toast_msg).setPositiveButton(R.string.remind_myinfo_pic_confirm, new OnlineApkLoadFragment$1$1$2(this)).setNegativeButton("取消", new OnlineApkLoadFragment$1$1$1(this)).setCanceledOnTouchOutside(false).create();
        this.response.fragment.dialog.show();
    }
}
