/*
 * Receives location events and, only on success, sends the fix to the server through
 * ServiceProvider.loginExtra. Start, cancel and failure events do nothing.
 */
package com.meltavex.mini.android.service;

import com.meltavex.mini.android.lbs.baidu.location.BDMapLocationImpl$LocateStatusListener;

class ServiceProvider$3$1 implements BDMapLocationImpl$LocateStatusListener {
    private ServiceProvider$3 owner;

    ServiceProvider$3$1(ServiceProvider$3 serviceProvider$3) {
    }

    @Override
    public final void onLocateStart() {
    }

    @Override
    public final void onLocateCancel() {
    }

    @Override
    public final void onLocateSuccess(double d, double d2) {
        // Both coordinates are multiplied by 1,000,000 and cast to long, which truncates toward
        // zero, so 12.5 becomes 12500000. The string argument is empty.
        ServiceProvider.loginExtra(new ServiceProvider$3$1$1(this), "", (long) (d * 1000000.0d), (long) (d2 * 1000000.0d));
    }

    @Override
    public final void onLocateFailed(String str) {
    }
}
