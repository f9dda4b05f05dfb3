/*
 * Callback for the account task started by ThirdPartyReceiver. When the task finishes, it calls
 * checkAndLogin on the popup that owns the receiver.
 */
package com.meltavex.mini.android.login;

import com.meltavex.mini.android.loginB.LoginBSetRenrenAccountTask$ILoginBSetRenrenAccountTask;

class ThirdPartyLoginCallback implements LoginBSetRenrenAccountTask$ILoginBSetRenrenAccountTask {
    private ThirdPartyReceiver receiver;

    ThirdPartyLoginCallback(ThirdPartyReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public final void onTaskFinished() {
        receiver.host.checkAndLogin();
    }
}
