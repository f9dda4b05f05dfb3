/*
 * Click listener for the page's button; a click starts an activity with the SENDTO action on an
 * smsto URI, so the user picks an app to compose a text message to that fixed number.
 */
package com.meltavex.mini.android.sso;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class SSO_RegeditPageActivity$3 implements View.OnClickListener {
    private SSO_RegeditPageActivity activity = null;

    SSO_RegeditPageActivity$3(SSO_RegeditPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.startActivity(new Intent("android.intent.action.SENDTO", Uri.parse("smsto:10690000000")));
    }
}
