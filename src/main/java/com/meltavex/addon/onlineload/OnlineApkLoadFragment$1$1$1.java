/*
 * Handles the negative button of the mobile-data warning dialog. It cancels any running download,
 * then closes the host activity with RESULT_CANCELED (0).
 */
package com.meltavex.addon.onlineload;

import android.view.View;

class OnlineApkLoadFragment$1$1$1 implements View.OnClickListener {
    private OnlineApkLoadFragment$1$1 parent;

    OnlineApkLoadFragment$1$1$1(OnlineApkLoadFragment$1$1 parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        if (this.parent.response.fragment.downloadTask != null) {
            this.parent.response.fragment.downloadTask.cancel(true);
        }
        this.parent.response.fragment.getHostActivity().setResult(0);
        this.parent.response.fragment.getHostActivity().finish();
    }
}
