/*
 * On each click, shows a toast with a string resource through Methods.showToast, passing false as
 * its second argument. Nothing else changes.
 */
package com.meltavex.mini.android.live.recorder;

import android.view.View;

import com.meltavex.mini.android.utils.Methods;

class LiveRecorderActivity$46 implements View.OnClickListener {
    private LiveRecorderActivity activity;

    LiveRecorderActivity$46(LiveRecorderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Methods.showToast(this.activity.getResources().getString(2131756852), false);
    }
}
