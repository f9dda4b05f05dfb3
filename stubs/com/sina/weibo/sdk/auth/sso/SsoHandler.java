/*
 * Stand-in for the Weibo SDK (com.sina.weibo.sdk, called in its 4.x API, and in its 3.x API with
 * the short member names that build gives by wxapi's AbsOpenAPI, AccessTokenKeeper and AuthListener;
 * a sign-in and share service
 * that no registry serves): a plain stand-in that answers as the SDK does when the Weibo app is
 * not installed. Authorisation through the Weibo app: without it,
 * every authorisation fails at once (on the main thread) and no result comes back to the activity.
 */
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;
import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

public class SsoHandler {
    static final String NOT_INSTALLED = "Weibo is not installed";

    public SsoHandler(Activity activity) {
    }

    public SsoHandler(Activity activity, WeiboAuth weiboAuth) {
    }

    /** Authorises (4.x): answers onFailure. */
    public void authorize(final WbAuthListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onFailure(new WbConnectErrorMessage("-1", NOT_INSTALLED));
            }
        });
    }

    /** Authorises (3.x): answers with a WeiboException. */
    public void b(final WeiboAuthListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onWeiboException(new WeiboException(NOT_INSTALLED));
            }
        });
    }

    /** Takes the activity result of an authorisation (4.x); none is pending. */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }

    /** The same as authorizeCallBack, under its 3.x name. */
    public void e(int requestCode, int resultCode, Intent data) {
        authorizeCallBack(requestCode, resultCode, data);
    }
}
