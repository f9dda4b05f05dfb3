package com.meltavex.mini.android.live;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The welcome screen's third-party login has ended (cancelWelcomeThirdReceiverAction). A visitor
 * who logged in on the way is reported through the visitor manager, which broadcasts the login.
 */
class BaseLiveRoomFragment$101 extends BroadcastReceiver {
    private BaseLiveRoomFragment fragment;

    BaseLiveRoomFragment$101(BaseLiveRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (this.fragment.visitorManager != null) {
            this.fragment.visitorManager.updateThirdLoginState();
        }
    }
}
