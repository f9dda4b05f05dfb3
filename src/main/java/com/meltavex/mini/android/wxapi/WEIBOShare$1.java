/*
 * Receives the Weibo SDK authorization result for its enclosing WEIBOShare. On success it posts
 * WEIBOShare$1$1 to the UI thread, and that runnable checks the token, saves it and starts the
 * share. Cancel and failure only show a toast.
 */
package com.meltavex.mini.android.wxapi;

import com.meltavex.mini.android.utils.Methods;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;

class WEIBOShare$1 implements WbAuthListener {
    final WEIBOShare outer;

    WEIBOShare$1(WEIBOShare share) {
        this.outer = share;
    }

    @Override
    public void onSuccess(Oauth2AccessToken oauth2AccessToken) {
        this.outer.activity.runOnUiThread(new WEIBOShare$1$1(this, oauth2AccessToken));
    }

    @Override
    public void cancel() {
        Methods.showToast("微博授权取消", false);
    }

    @Override
    public void onFailure(WbConnectErrorMessage wbConnectErrorMessage) {
        Methods.showToast("微博授权失败", false);
    }
}
