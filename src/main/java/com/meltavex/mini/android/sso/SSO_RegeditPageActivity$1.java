/*
 * Show listener set on the screen by SSO_RegeditPageActivity.onCreate; it stores nothing and its
 * onShow does nothing.
 */
package com.meltavex.mini.android.sso;

class SSO_RegeditPageActivity$1 implements SSO_BaseScreen$OnShowListener {
    private SSO_RegeditPageActivity activity = null;

    SSO_RegeditPageActivity$1(SSO_RegeditPageActivity activity) {
    }

    @Override
    public final void onShow() {
    }
}
