package com.meltavex.mini.android.publisher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meltavex.mini.android.utils.Methods;

/**
 * Closes the publisher when the SD card is taken out, since the chosen photos are no longer
 * readable.
 */
class InputPublisherFragment$SDBroadcastReceiver extends BroadcastReceiver {
    private final InputPublisherFragment fragment;

    InputPublisherFragment$SDBroadcastReceiver(InputPublisherFragment fragment, byte unused) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("android.intent.action.MEDIA_EJECT".equals(intent.getAction()) && this.fragment.activity != null) {
            Methods.showToast("SD卡已移除", false);
            this.fragment.activity.finish();
        }
    }
}
