package com.meltavex.mini.android.wxapi;

import com.meltavex.mini.android.utils.Methods;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;

/**
 * Runs on the UI thread after authorization. The token is stored even if invalid. Only a valid one
 * is persisted and triggers the share. An invalid one shows the failure toast, as onFailure does.
 */
class WEIBOShare$1$1 implements Runnable {
    private WEIBOShare$1 outer;
    private Oauth2AccessToken token;

    WEIBOShare$1$1(WEIBOShare$1 listener, Oauth2AccessToken token) {
        this.outer = listener;
        this.token = token;
    }

    @Override
    public void run() {
        this.outer.outer.accessToken = this.token;
        if (this.outer.outer.accessToken.isSessionValid()) {
            AccessTokenKeeper.writeAccessToken(this.outer.outer.activity, this.outer.outer.accessToken);
            Methods.showToast("微博授权成功", false);
            this.outer.outer.shareToWeibo();
        } else {
            Methods.showToast("微博授权失败", false);
        }
    }
}
