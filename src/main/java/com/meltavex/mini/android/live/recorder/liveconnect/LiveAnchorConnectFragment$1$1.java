/*
 * Runnable that gives the parsed friend-anchor list to the fragment's friend list dialog, so the
 * dialog is filled on the UI thread and not inside the network callback.
 */
package com.meltavex.mini.android.live.recorder.liveconnect;

import java.util.List;

class LiveAnchorConnectFragment$1$1 implements Runnable {
    private LiveAnchorConnectFragment$1 outer;
    private List list;

    LiveAnchorConnectFragment$1$1(LiveAnchorConnectFragment$1 outer, List list) {
        this.outer = outer;
        this.list = list;
    }

    @Override
    public void run() {
        outer.fragment.friendListDialog.setData(list);
    }
}
