/*
 * Click listener for the title bar action, set by SSO_RegeditPageActivity.onCreate; a click
 * finishes that activity, closing the page.
 */
package com.meltavex.mini.android.sso;

import android.view.View;

class SSO_RegeditPageActivity$2 implements View.OnClickListener {
    private SSO_RegeditPageActivity activity = null;

    SSO_RegeditPageActivity$2(SSO_RegeditPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
