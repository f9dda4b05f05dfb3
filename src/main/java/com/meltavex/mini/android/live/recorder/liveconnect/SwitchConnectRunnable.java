/*
 * Prepares a switch on the UI thread: it stops any running call, drops currentConnect, queues a
 * copy of the new item and sets switchPending, leaving the actual start to onConnectViewHidden.
 */
package com.meltavex.mini.android.live.recorder.liveconnect;

class SwitchConnectRunnable implements Runnable {
    private SwitchConnectResponse owner;

    SwitchConnectRunnable(SwitchConnectResponse owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (this.owner.helper.liveCaller.isOnCalling()) {
            this.owner.helper.liveCaller.stopCall2();
        }
        this.owner.helper.currentConnect = null;
        this.owner.helper.switchPending = true;
        this.owner.helper.queuedConnect = new LiveConnectItem(this.owner.item);
    }
}
