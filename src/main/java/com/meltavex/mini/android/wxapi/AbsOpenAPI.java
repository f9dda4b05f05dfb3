/*
 * Base for Weibo open API wrappers that holds one OAuth 2 token and adds it as the access_token
 * parameter of each request before passing the call to AsyncWeiboRunner. Both request methods
 * reject a missing token, URL, parameters or HTTP method, and the async one also a missing
 * listener, by logging an error instead of sending.
 */
package com.meltavex.mini.android.wxapi;

import android.text.TextUtils;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.net.AsyncWeiboRunner;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.net.WeiboParameters;
import com.sina.weibo.sdk.utils.LogUtil;

public abstract class AbsOpenAPI
{
    private static String KEY_ACCESS_TOKEN = "access_token";
    private static String REQUEST_HOST = "https://api.weibo.com/2";
    private static String REQUEST_HTTP_GET = "GET";
    private static String REQUEST_HTTP_POST = "POST";
    private static final String TAG = AbsOpenAPI.class.getName();
    private Oauth2AccessToken accessToken;
    public AbsOpenAPI(Oauth2AccessToken accessToken)
    {
        this.accessToken = accessToken;
    }
    private String requestSync(String url, WeiboParameters params, String httpMethod)
    {
        if ((this.accessToken == null) || (TextUtils.isEmpty(url)) || (params == null) || (TextUtils.isEmpty(httpMethod)))
        {
            LogUtil.e(TAG, "Argument error!");
            return "";
        }
        // This writes into the caller's WeiboParameters, so a reused parameter object keeps the
        // token.
        params.put("access_token", this.accessToken.getToken());
        return AsyncWeiboRunner.b(url, params, httpMethod);
    }
    protected final void requestAsync(String url, WeiboParameters params, String httpMethod, RequestListener listener)
    {
        // On bad arguments the listener is never called, so the caller gets no result at all.
        if ((this.accessToken == null) || (TextUtils.isEmpty(url)) || (params == null) || (TextUtils.isEmpty(httpMethod)) || (listener == null))
        {
            LogUtil.e(TAG, "Argument error!");
            return;
        }
        params.put("access_token", this.accessToken.getToken());
        AsyncWeiboRunner.a(url, params, httpMethod, listener);
    }
}
