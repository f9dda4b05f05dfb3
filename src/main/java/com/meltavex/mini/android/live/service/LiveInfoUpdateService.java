/*
 * Android service whose lifetime switches LiveInfoHelper updates on and off. Creation and each
 * start command enable them when the setting allows, and destruction disables them; onBind returns
 * no binder.
 */
package com.meltavex.mini.android.live.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class LiveInfoUpdateService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LiveInfoHelper.Instance.startUpdateLiveInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LiveInfoHelper.Instance.destroy();
    }

    @Override
    public int onStartCommand(Intent intent, int i, int i2) {
        LiveInfoHelper.Instance.startUpdateLiveInfo();
        return super.onStartCommand(intent, i, i2);
    }
}
