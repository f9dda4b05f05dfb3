/*
 * UI-thread step of the weekly star ranking request. On failure it dismisses the popup and shows a
 * retry message; otherwise it fills the popup with the parsed list when the popup exists.
 */
package com.meltavex.mini.android.live.recorder;

import com.meltavex.mini.android.utils.AppUtils;

import java.util.List;

class LiveRecorderActivity$78$1 implements Runnable {
    private LiveRecorderActivity$78 response;
    private boolean failed;
    private List rankList;

    LiveRecorderActivity$78$1(LiveRecorderActivity$78 response, boolean failed, List rankList) {
        this.response = response;
        this.failed = failed;
        this.rankList = rankList;
    }

    @Override
    public void run() {
        if(this.failed) {
            this.response.weekStarPopWindow.dismiss();
            AppUtils.showMessage("周星榜单加载出错，请重试");
            return;
        }

        if(this.response.weekStarPopWindow != null) {
            this.response.weekStarPopWindow.setData(this.rankList);
        }
    }
}
