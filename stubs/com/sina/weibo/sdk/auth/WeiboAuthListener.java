/*
 * Stand-in for the Weibo SDK (com.sina.weibo.sdk, called in its 4.x API, and in its 3.x API with
 * the short member names that build gives by wxapi's AbsOpenAPI, AccessTokenKeeper and AuthListener;
 * a sign-in and share service
 * that no registry serves): a plain stand-in that answers as the SDK does when the Weibo app is
 * not installed. The outcome of an authorisation (3.x). An error comes
 * to onWeiboException, which hands it on to a(), the name 3.x callers override.
 */
package com.sina.weibo.sdk.auth;

import android.os.Bundle;

import com.sina.weibo.sdk.exception.WeiboException;

public interface WeiboAuthListener {
    void onComplete(Bundle values);

    void onCancel();

    default void onWeiboException(WeiboException e) {
        a(e);
    }

    default void a(WeiboException e) {
    }
}
