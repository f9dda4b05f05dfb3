package com.meltavex.mini.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

/**
 * Registered for TelephonyManager.ACTION_PHONE_STATE_CHANGED; tells workListener, when one is
 * set, that a call rings, is taken (off hook) or has ended (idle).
 */
public class PhoneReceiver extends BroadcastReceiver {

    public interface DoTelePhonyWorkListener {
        void onIdle();

        void onRinging();

        void onOffHook();
    }

    public DoTelePhonyWorkListener workListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || this.workListener == null
                || !TelephonyManager.ACTION_PHONE_STATE_CHANGED.equals(intent.getAction())) {
            return;
        }
        String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
        if (TelephonyManager.EXTRA_STATE_RINGING.equals(state)) {
            this.workListener.onRinging();
        } else if (TelephonyManager.EXTRA_STATE_OFFHOOK.equals(state)) {
            this.workListener.onOffHook();
        } else if (TelephonyManager.EXTRA_STATE_IDLE.equals(state)) {
            this.workListener.onIdle();
        }
    }
}
