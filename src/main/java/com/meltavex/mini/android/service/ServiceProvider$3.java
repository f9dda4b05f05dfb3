/*
 * Starts a one-off location lookup: run creates a BDMapLocationImpl with the application context,
 * calls onCreate on it, and then calls startLocate with a ServiceProvider$3$1 listener that
 * forwards a successful fix to the server.
 */
package com.meltavex.mini.android.service;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.lbs.baidu.location.BDMapLocationImpl;

final class ServiceProvider$3 implements Runnable {
    ServiceProvider$3() {
    }

    @Override
    public final void run() {
        BDMapLocationImpl bDMapLocationImpl = new BDMapLocationImpl(RenrenApplication.getContext());
        bDMapLocationImpl.onCreate();
        bDMapLocationImpl.startLocate(new ServiceProvider$3$1(this));
    }
}
