/*
 * Runnable started on a new thread to trade the WeChat auth code for an access token. It sends a
 * GET to the OAuth access_token endpoint with the app id, secret and code; on HTTP 200 it stores
 * openid and access_token on the WXLogin and posts 1000 to its handler, and on any other status it
 * posts 1001. A thrown exception, including a response missing either JSON key, shows a toast
 * instead of posting anything.
 */
package com.meltavex.mini.android.wxapi;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth$Resp;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

class WXLogin$2 implements Runnable {

    private WXLogin wxLogin;

    private BaseResp resp;

    WXLogin$2(WXLogin wXLogin, BaseResp baseResp) {
        this.wxLogin = wXLogin;
        this.resp = baseResp;
    }

    @Override // java.lang.Runnable
    public void run() {
        // The cast needs resp to be a SendAuth$Resp; both places that start this runnable check
        // that with instanceof first.
        String code = ((SendAuth$Resp) this.resp).code;
        StringBuffer tokenPath = new StringBuffer("https://api.weixin.qq.com/sns/oauth2/access_token?");
        tokenPath.append("appid=").append(ThirdConstant.wxAppId).append("&secret=" + ThirdConstant.wxAppSecret).append("&code=" + code).append("&grant_type=authorization_code");
        HttpGet getMethod = new HttpGet(String.valueOf(tokenPath));
        HttpClient client = new DefaultHttpClient();
        try {
            HttpResponse response = client.execute(getMethod);
            int statusCode = response.getStatusLine().getStatusCode();
            if (statusCode == 200) {
                String result = EntityUtils.toString(response.getEntity());
                new StringBuilder(" this Token's data be used for register Exampleapp=").append(result);
                JSONObject jsonObject = new JSONObject(result);
                this.wxLogin.openId = jsonObject.getString("openid");
                Variables.lastShareUrl = this.wxLogin.openId;
                this.wxLogin.accessToken = jsonObject.getString("access_token");
                // Both fields are set before posting 1000 because onAccessTokenFetched reads them
                // on the handler's thread.
                this.wxLogin.mHandler.sendEmptyMessage(1000);
                return;
            } else {
                this.wxLogin.mHandler.sendEmptyMessage(1001);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Methods.showToast("\u7f51\u7edc\u65e0\u6cd5\u8fde\u63a5\uff0c\u8bf7\u68c0\u67e5\u60a8\u7684\u7f51\u7edc", true);
        } finally {
            // Runs after the return and after exceptions too, so the client's connections are
            // released in every case.
            client.getConnectionManager().shutdown();
        }
    }
}
