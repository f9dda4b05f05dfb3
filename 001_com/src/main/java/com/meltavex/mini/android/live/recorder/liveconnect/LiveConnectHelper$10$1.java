package com.meltavex.mini.android.live.recorder.liveconnect;

class LiveConnectHelper$10$1 implements Runnable {

    private LiveConnectHelper$10 parent;

    LiveConnectHelper$10$1(LiveConnectHelper$10 parent) {
        this.parent = parent;
    }
    @Override
    public void run() {
        // Hangs up and queues item. onConnectEnded picks it up and sends startConnect.
        if (parent.helper.liveCaller.isCalling()) {
            parent.helper.liveCaller.hangUp();
        }
        parent.helper.clientItem = null;
        parent.helper.pendingConnect = true;
        parent.helper.pendingItem = new LiveConnectItem(parent.item);
    }
}
