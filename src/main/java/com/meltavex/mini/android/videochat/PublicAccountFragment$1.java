/*
 * Reloads the fragment's session list whenever it receives a broadcast; the fragment registers it
 * while resumed for its update action.
 */
package com.meltavex.mini.android.videochat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PublicAccountFragment$1 extends BroadcastReceiver {
    private PublicAccountFragment fragment;

    PublicAccountFragment$1(PublicAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.fragment.loadSessions();
    }
}
