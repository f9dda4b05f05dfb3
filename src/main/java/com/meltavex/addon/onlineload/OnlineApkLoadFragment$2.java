/*
 * Click handler that cancels the fragment's download task, if one exists, and then closes the host
 * activity with RESULT_CANCELED. It takes the same steps as OnlineApkLoadFragment$3 and $1$1$1.
 */
package com.meltavex.addon.onlineload;

import android.view.View;

class OnlineApkLoadFragment$2 implements View.OnClickListener {
    private OnlineApkLoadFragment fragment;

    OnlineApkLoadFragment$2(OnlineApkLoadFragment fragment) {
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
