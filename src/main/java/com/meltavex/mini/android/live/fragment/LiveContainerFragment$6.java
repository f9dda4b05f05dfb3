/*
 * Receiver for the login-success broadcast that onCreateView registers. It shows the relationship
 * button even when the setting hid it at creation.
 */
package com.meltavex.mini.android.live.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

class LiveContainerFragment$6 extends BroadcastReceiver {
    private LiveContainerFragment fragment;

    LiveContainerFragment$6(LiveContainerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.fragment.relationshipButton.setVisibility(View.VISIBLE);
    }
}
