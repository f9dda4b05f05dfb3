/*
 * Receives a broadcast that carries third-party login credentials and sends a re-authorization
 * request for them through ServiceProvider.reAuthorizeThirdLogin. NewDesktopActivity$24$1 handles
 * the reply; the receiver itself does no UI work.
 */
package com.meltavex.mini.android.desktop;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meltavex.mini.android.service.ServiceProvider;

class NewDesktopActivity$24 extends BroadcastReceiver {
    /**
     * The response handler and its runnables reach the activity through this field.
     */
    final NewDesktopActivity activity;

    NewDesktopActivity$24(NewDesktopActivity newDesktopActivity) {
        this.activity = newDesktopActivity;
    }

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        String stringExtra = intent.getStringExtra("openid");
        String stringExtra2 = intent.getStringExtra("third_token");
        // A missing login_type gives -1 and a missing string extra gives null; both are passed on
        // unchanged.
        int intExtra = intent.getIntExtra("login_type", -1);
        new StringBuilder("openId = ").append(stringExtra);
        new StringBuilder("third_token = ").append(stringExtra2);
        new StringBuilder("loginType = ").append(intExtra);
        ServiceProvider.reAuthorizeThirdLogin(false, new NewDesktopActivity$24$1(this, stringExtra, intExtra, stringExtra2), stringExtra, stringExtra2, intExtra, "YOUR_WECHAT_APP_ID");
    }
}
