/*
 * UI-thread step after the icon request completes: renders the app info and swaps the loading
 * layout for the result layout.
 */
package com.meltavex.mini.android.sso;

import android.view.View;

class SSO_Login$9$1$1 implements Runnable {
    private SSO_Login$9$1 owner;

    SSO_Login$9$1$1(SSO_Login$9$1 param91) {
        owner = param91;
    }

    @Override
    public void run() {
        // appInfo was stored by SSO_Login$9 before the icon request was sent; appIconBytes may
        // still be null if the icon was missing or failed to decode.
        if (owner.owner.activity.appInfo != null)
            owner.owner.activity.showAppInfo(owner.owner.activity.appInfo, owner.owner.activity.appIconBytes);
        owner.owner.activity.loadingLayout.setVisibility(View.GONE);
        owner.owner.activity.resultLayout.setVisibility(View.VISIBLE);
    }
}
