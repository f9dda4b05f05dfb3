/*
 * Stand-in for the Weibo SDK (com.sina.weibo.sdk, called in its 4.x API, and in its 3.x API with
 * the short member names that build gives by wxapi's AbsOpenAPI, AccessTokenKeeper and AuthListener;
 * a sign-in and share service
 * that no registry serves): a plain stand-in that answers as the SDK does when the Weibo app is
 * not installed. Requests to the Weibo API: the API can't be reached
 * here, so an asynchronous request answers onWeiboException on the main thread and a synchronous
 * one answers an empty string.
 */
package com.sina.weibo.sdk.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.exception.WeiboException;

public class AsyncWeiboRunner {
    public AsyncWeiboRunner(Context context) {
    }

    /** Sends a request (4.x). */
    public void requestAsync(String url, WeiboParameters params, String httpMethod, RequestListener listener) {
        a(url, params, httpMethod, listener);
    }

    /** Sends a request (3.x). */
    public static void a(String url, WeiboParameters params, String httpMethod, final RequestListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onWeiboException(new WeiboException("The Weibo API cannot be reached"));
            }
        });
    }

    /** Sends a request and waits for its answer (3.x). */
    public static String b(String url, WeiboParameters params, String httpMethod) {
        return "";
    }
}
