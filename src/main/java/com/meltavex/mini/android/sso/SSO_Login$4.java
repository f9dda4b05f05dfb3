/*
 * Listener for the cancel button, which finishes the screen with RESULT_CANCELED.
 */
package com.meltavex.mini.android.sso;

import android.view.View;

class SSO_Login$4 implements View.OnClickListener {
    private SSO_Login activity;

    SSO_Login$4(SSO_Login loginActivity) {
        activity = loginActivity;
    }

    @Override
    public void onClick(View v) {
        // setResult precedes finish so the cancelled result is the one delivered to the caller.
        activity.setResult(0);
        activity.finish();
    }
}
