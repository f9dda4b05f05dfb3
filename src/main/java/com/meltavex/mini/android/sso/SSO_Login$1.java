/*
 * Show callback for the base screen, whose onShow performs no work.
 */
package com.meltavex.mini.android.sso;

class SSO_Login$1
        implements SSO_BaseScreen$OnShowListener {
    private SSO_Login activity;

    SSO_Login$1(SSO_Login loginActivity) {
    }

    @Override
    public final void onShow() {
    }
}
