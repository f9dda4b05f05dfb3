/*
 * Click handler that only shows a fixed text toast through Methods.showToast and changes no
 * activity state.
 */
package com.meltavex.mini.android.live.recorder;

import android.view.View;

import com.meltavex.mini.android.utils.Methods;

class LiveRecorderActivity$26 implements View.OnClickListener {
    private LiveRecorderActivity activity;

    LiveRecorderActivity$26(LiveRecorderActivity liveRecorderActivity) {
    }

    @Override
    public void onClick(View view) {
        Methods.showToast("观众都在看你哟～主播请留在直播间吧～", false);
    }
}
