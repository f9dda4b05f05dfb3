/*
 * Handler that turns WXLogin$2's background messages into calls on WXLogin: 1000 continues the
 * login through onAccessTokenFetched, 1001 shows the error toast, and any other code is ignored.
 */
package com.meltavex.mini.android.wxapi;

import android.os.Handler;
import android.os.Message;

class WXLogin$1 extends Handler {

    private WXLogin wxLogin;

    WXLogin$1(WXLogin wXLogin) {
        this.wxLogin = wXLogin;
    }

    @Override // android.os.Handler
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1000) {
            WXLogin.onAccessTokenFetched(this.wxLogin);
            return;
        }
        if (msg.what == 1001) {
            WXLogin.showNetworkErrorToast(this.wxLogin);
        }
    }
}
