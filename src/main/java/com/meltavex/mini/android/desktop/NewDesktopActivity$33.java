/*
 * Click handler that starts WXEntryActivity for a third-party re-authorization.
 */
package com.meltavex.mini.android.desktop;

import android.content.Intent;
import android.view.View;

import com.meltavex.mini.android.wxapi.WXEntryActivity;

class NewDesktopActivity$33 implements View.OnClickListener {
    private NewDesktopActivity activity;

    NewDesktopActivity$33(NewDesktopActivity newDesktopActivity) {
        this.activity = newDesktopActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Intent intent = new Intent(this.activity, WXEntryActivity.class);
        // Together these extras request a third-party login with login_type 2 in re-authorize mode
        // from the started activity.
        intent.putExtra("is_third_login", true);
        intent.putExtra("login_type", 2);
        intent.putExtra("is_re_authorize", true);
        this.activity.startActivity(intent);
    }
}
