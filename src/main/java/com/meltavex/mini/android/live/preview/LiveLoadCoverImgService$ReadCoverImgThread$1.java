/*
 * Runnable posted to the service's Handler, so the cover-update broadcast is sent from the
 * Handler's thread rather than from the worker thread that built the intent.
 */
package com.meltavex.mini.android.live.preview;

import android.content.Intent;

class LiveLoadCoverImgService$ReadCoverImgThread$1 implements Runnable {
    private LiveLoadCoverImgService$ReadCoverImgThread owner;
    private Intent intent;

    LiveLoadCoverImgService$ReadCoverImgThread$1(LiveLoadCoverImgService$ReadCoverImgThread owner, Intent intent) {
        this.owner = owner;
        this.intent = intent;
    }

    @Override
    public void run() {
        owner.service.sendBroadcast(intent);
    }
}
