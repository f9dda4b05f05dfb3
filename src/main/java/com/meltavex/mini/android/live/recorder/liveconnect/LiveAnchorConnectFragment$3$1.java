/*
 * UI-thread step after a withdraw request: a true flag clears the helper's current connection, and
 * a false flag shows a toast asking the user to retry.
 */
package com.meltavex.mini.android.live.recorder.liveconnect;

import com.meltavex.mini.android.utils.Methods;

class LiveAnchorConnectFragment$3$1 implements Runnable {
    private LiveAnchorConnectFragment$3 outer;

    private boolean success;

    LiveAnchorConnectFragment$3$1(LiveAnchorConnectFragment$3 outer, boolean succeeded) {
        this.outer = outer;
        success = succeeded;
    }

    @Override
    public void run() {
        if (success) {
            outer.fragment.helper.clearCurrentConnect();
        } else {
            Methods.showToast("撤回失败，请重试", false);
        }
    }
}
