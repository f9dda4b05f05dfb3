/*
 * Stand-in for the Weibo SDK (com.sina.weibo.sdk, called in its 4.x API, and in its 3.x API with
 * the short member names that build gives by wxapi's AbsOpenAPI, AccessTokenKeeper and AuthListener;
 * a sign-in and share service
 * that no registry serves): a plain stand-in that answers as the SDK does when the Weibo app is
 * not installed. Installs the app's keys.
 */
package com.sina.weibo.sdk;

import android.content.Context;

import com.sina.weibo.sdk.auth.AuthInfo;

public class WbSdk {
    private static AuthInfo authInfo;

    private WbSdk() {
    }

    public static void install(Context context, AuthInfo info) {
        authInfo = info;
    }

    public static AuthInfo getAuthInfo() {
        return authInfo;
    }
}
