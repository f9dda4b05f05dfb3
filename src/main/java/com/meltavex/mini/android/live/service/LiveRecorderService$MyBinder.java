/*
 * Binder that LiveRecorderService.onBind hands out, so a client in the same process can reach the
 * service instance.
 */
package com.meltavex.mini.android.live.service;

import android.os.Binder;

public class LiveRecorderService$MyBinder extends Binder {
    private LiveRecorderService service;

    public LiveRecorderService$MyBinder(LiveRecorderService liveRecorderService) {
        this.service = liveRecorderService;
    }

    public final LiveRecorderService getService() {
        return this.service;
    }
}
