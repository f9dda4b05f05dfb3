/*
 * Stand-in for the Huawei push SDK (a push service; no registry serves it): a plain stand-in that
 * registers and delivers nothing. The receiver the app extends; nothing is delivered
 * to it, so onReceive passes nothing on.
 */
package com.huawei.android.pushagent.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.huawei.android.pushagent.PushReceiver$Event;

public abstract class PushEventReceiver extends BroadcastReceiver {
    /** Asks for this device's push token, as PushManager.requestToken does; none comes. */
    public static void getToken(Context context) {
        PushManager.requestToken(context);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public void onToken(Context context, String token, Bundle extras) {
    }

    public void onEvent(Context context, PushReceiver$Event event, Bundle extras) {
    }

    /** Returns whether the message was handled. */
    public boolean onPushMsg(Context context, byte[] msg, Bundle extras) {
        return false;
    }
}
