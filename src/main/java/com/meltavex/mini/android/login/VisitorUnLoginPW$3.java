/*
 * Broadcast receiver that acts only on intents that carry an action. For those it starts a
 * LoginBSetRenrenAccountTask, finished by VisitorUnLoginPW$3$1. Then it unregisters the owner's
 * two receivers wherever they and the activity are non-null.
 */
package com.meltavex.mini.android.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meltavex.mini.android.loginB.LoginBSetRenrenAccountTask;

class VisitorUnLoginPW$3 extends BroadcastReceiver {
    final VisitorUnLoginPW owner;

    VisitorUnLoginPW$3(VisitorUnLoginPW owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A broadcast whose action is null is ignored entirely: no task starts and no receiver is
        // unregistered.
        if (intent.getAction() != null) {
            new LoginBSetRenrenAccountTask(this.owner.activity, new VisitorUnLoginPW$3$1(this)).e();
            if (this.owner.thirdPublisherReceiver != null && this.owner.activity != null) {
                this.owner.activity.unregisterReceiver(this.owner.thirdPublisherReceiver);
            }
            if (this.owner.shareLoginReceiver != null && this.owner.activity != null) {
                this.owner.activity.unregisterReceiver(this.owner.shareLoginReceiver);
            }
        }
    }
}
