/*
 * Broadcast receiver the popup registers for its share-login success action. It starts the account
 * task and then unregisters the popup's receivers.
 */
package com.meltavex.mini.android.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meltavex.mini.android.loginB.LoginBSetRenrenAccountTask;

class ShareLoginReceiver extends BroadcastReceiver {
    final VisitorUnLoginPW host;

    ShareLoginReceiver(VisitorUnLoginPW host) {
        this.host = host;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // An intent without an action is ignored, and both receivers stay registered.
        if (action == null) {
            return;
        }
        new LoginBSetRenrenAccountTask(host.activity, new ShareLoginCallback(this)).start(new Void[0]);
        host.unregisterReceivers();
    }
}
