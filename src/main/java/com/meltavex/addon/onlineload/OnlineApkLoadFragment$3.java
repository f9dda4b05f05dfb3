/*
 * Confirm button of OnlineApkLoadFragment.showCancelDialog. It calls cancel(true) on the download
 * task, which makes the request host's isActive return false, then finishes the activity with
 * RESULT_CANCELED.
 */
package com.meltavex.addon.onlineload;

import android.view.View;

class OnlineApkLoadFragment$3 implements View.OnClickListener {
    private OnlineApkLoadFragment fragment;

    OnlineApkLoadFragment$3(OnlineApkLoadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (this.fragment.downloadTask != null) {
            this.fragment.downloadTask.cancel(true);
        }
        this.fragment.getHostActivity().setResult(0);
        this.fragment.getHostActivity().finish();
    }
}
