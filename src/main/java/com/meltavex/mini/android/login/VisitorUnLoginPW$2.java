/*
 * Broadcast receiver that reacts to every broadcast, with no check of the intent. It starts a
 * LoginBSetRenrenAccountTask whose completion is handled by VisitorUnLoginPW$2$1. Then it
 * unregisters the owner's thirdPublisherReceiver and shareLoginReceiver.
 */
package com.meltavex.mini.android.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meltavex.mini.android.loginB.LoginBSetRenrenAccountTask;

class VisitorUnLoginPW$2 extends BroadcastReceiver {
    final VisitorUnLoginPW owner;

    VisitorUnLoginPW$2(VisitorUnLoginPW owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        new LoginBSetRenrenAccountTask(this.owner.activity, new VisitorUnLoginPW$2$1(this)).e();
        // Each receiver is unregistered only when both it and the owner's activity are non-null.
        if (this.owner.thirdPublisherReceiver != null && this.owner.activity != null) {
            this.owner.activity.unregisterReceiver(this.owner.thirdPublisherReceiver);
        }
        if (this.owner.shareLoginReceiver != null && this.owner.activity != null) {
            this.owner.activity.unregisterReceiver(this.owner.shareLoginReceiver);
        }
    }
}
