/*
 * Applies a confirmed close on the UI thread: it stops any running call, hides the connect view
 * and resets the status to -1 unless the status is 1, then always shows the closed toast.
 */
package com.meltavex.mini.android.live.recorder.liveconnect;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.utils.Methods;
import android.view.View;

class CloseResponseRunnable implements Runnable {
    private CloseResponseCallback owner;

    CloseResponseRunnable(CloseResponseCallback callback) {
        this.owner = callback;
    }

    @Override
    public void run() {
        if (this.owner.helper.liveCaller.isOnCalling()) {
            this.owner.helper.liveCaller.stopCall2();
        }
        if (this.owner.helper.connectStatus != 1) {
            this.owner.helper.connectView.setVisibility(View.GONE);
            this.owner.helper.connectStatus = -1;
        }
        Methods.showToast(this.owner.helper.activity.getString(R.string.live_owner_closed), false);
    }
}
