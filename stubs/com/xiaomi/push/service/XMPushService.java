/*
 * Stand-in for the Xiaomi push SDK (a push service; no registry serves it): a plain stand-in that
 * registers and delivers nothing. The push service; it keeps no connection.
 */
package com.xiaomi.push.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class XMPushService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
