/*
 * Callback for the account task started by ShareLoginReceiver. When the task finishes, it calls
 * checkAndLogin on the popup that owns the receiver.
 */
package com.meltavex.mini.android.login;

import com.meltavex.mini.android.loginB.LoginBSetRenrenAccountTask$ILoginBSetRenrenAccountTask;

class ShareLoginCallback implements LoginBSetRenrenAccountTask$ILoginBSetRenrenAccountTask {
    private ShareLoginReceiver receiver;

    ShareLoginCallback(ShareLoginReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public final void onTaskFinished() {
        receiver.host.checkAndLogin();
    }
}
