/*
 * Cancels a notification named by a broadcast's nf_id extra. When the extra is present, the HTTP
 * manager is set inactive and that notification is cancelled.
 */
package com.meltavex.mini.android.publisher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meltavex.mini.net.http.HttpProviderWrapper;
import com.meltavex.newnet.HttpManager;

class InputPublisherFragment$32 extends BroadcastReceiver {
    private InputPublisherFragment fragment;

    InputPublisherFragment$32(InputPublisherFragment inputPublisherFragment) {
        this.fragment = inputPublisherFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int t = intent.getIntExtra("nf_id", -1);
        // -1 is the default for a missing extra, so such broadcasts are ignored.
        if (t != -1) {
            HttpProviderWrapper.getInstance();
            HttpManager.setActive(false);
            InputPublisherFragment.notificationManagerOf(this.fragment).cancel(t);
        }
    }
}
