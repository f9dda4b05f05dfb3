/*
 * On the UI thread after a confirmed switch, this ends any call in progress, clears the current
 * connection, marks a switch as pending and records the target.
 */
package com.meltavex.mini.android.live.recorder.liveconnect;

class LiveConnectHelper$10$1 implements Runnable {

    private LiveConnectHelper$10 parent;

    LiveConnectHelper$10$1(LiveConnectHelper$10 parent) {
        this.parent = parent;
    }
    @Override
    public void run() {
        if (parent.helper.liveCaller.isOnCalling()) {
            parent.helper.liveCaller.stopCall2();
        }
        parent.helper.currentConnect = null;
        parent.helper.switchPending = true;
        // A new LiveConnectItem is built from the target item rather than the item itself being
        // stored.
        parent.helper.pendingConnect = new LiveConnectItem(parent.item);
    }
}
