/*
 * Broadcast receiver the popup registers for the third-party registration action. Each delivery
 * starts the account task and unregisters the popup's receivers.
 */
package com.meltavex.mini.android.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meltavex.mini.android.loginB.LoginBSetRenrenAccountTask;

class ThirdPartyReceiver extends BroadcastReceiver {
    final VisitorUnLoginPW host;

    ThirdPartyReceiver(VisitorUnLoginPW host) {
        this.host = host;
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        // Unlike ShareLoginReceiver, this receiver does no action check.
        new LoginBSetRenrenAccountTask(host.activity, new ThirdPartyLoginCallback(this)).start(new Void[0]);
        host.unregisterReceivers();
    }
}
