package com.meltavex.mini.android.sso;

import com.meltavex.mini.android.base.RenrenApplication;

/**
 * The app info could not be had: the loading text turns into the failure text.
 */
class SSO_SwitchoverAccount$9$2 implements Runnable {
    private SSO_SwitchoverAccount$9 owner;

    SSO_SwitchoverAccount$9$2(SSO_SwitchoverAccount$9 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.statusText.setText(RenrenApplication.getContext().getResources().getString(2131755292));
    }
}
