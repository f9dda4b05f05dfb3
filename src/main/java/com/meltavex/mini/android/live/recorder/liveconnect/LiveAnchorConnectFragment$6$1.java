/*
 * UI-thread step after the old connection has been withdrawn. On success it sets status 1, clears
 * the current connection, then requests a connect to the stored item. On failure it shows a retry
 * toast.
 */
package com.meltavex.mini.android.live.recorder.liveconnect;

import com.meltavex.mini.android.utils.Methods;

class LiveAnchorConnectFragment$6$1 implements Runnable {
    private LiveAnchorConnectFragment$6 outer;
    private boolean success;

    LiveAnchorConnectFragment$6$1(LiveAnchorConnectFragment$6 outer, boolean flag) {
        this.outer = outer;
        success = flag;
    }

    @Override
    public void run() {
        if (success) {
            outer.fragment.setStatus(1);
            outer.fragment.helper.clearCurrentConnect();
            outer.fragment.requestConnect(outer.item);
        } else {
            Methods.showToast("撤回失败，请重试", false);
        }
    }
}
