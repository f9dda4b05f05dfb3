/*
 * Runnable started on a new thread by loadUserInfo or fetchUserInfo to fetch the WeChat profile
 * for the stored accessToken and openId. On HTTP 200 it reads headimgurl, nickname and sex, saves
 * the head URL and a gender label in SettingManager, and hands everything to
 * LoginUtils.loadHeadAndLogin with the Weixin login type and the WXLogin itself. A non-200 status
 * does nothing, any exception is caught with no further action, and the connection manager is shut
 * down either way.
 */
package com.meltavex.mini.android.wxapi;

import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.utils.Methods;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

class WXLogin$3 implements Runnable {

    private WXLogin wxLogin;

    WXLogin$3(WXLogin wXLogin) {
        this.wxLogin = wXLogin;
    }

    @Override // java.lang.Runnable
    public void run() {
        StringBuffer userInfoPath = new StringBuffer("https://api.weixin.qq.com/sns/userinfo?");
        userInfoPath.append("access_token=").append(this.wxLogin.accessToken).append("&openid=" + this.wxLogin.openId).append("&lang=zh_CN");
        HttpGet getMethod = new HttpGet(String.valueOf(userInfoPath));
        HttpClient client = new DefaultHttpClient();
        try {
            HttpResponse response = client.execute(getMethod);
            int statusCode = response.getStatusLine().getStatusCode();
            if (statusCode == 200) {
                // Decoded as UTF-8 explicitly, since the nickname requested with lang=zh_CN may
                // hold non-ASCII text.
                String result = EntityUtils.toString(response.getEntity(), "UTF-8");
                JSONObject obj = new JSONObject(result);
                String headurl = obj.getString("headimgurl");
                String name = LoginUtils.sanitizeNickname(obj.getString("nickname"));
                int sex = obj.getInt("sex");
                // sex 1 keeps the first label; any other value, such as 0 or 2, selects the
                // second.
                String gender = "\u7537\u751f";
                if (sex != 1) {
                    gender = "\u5973\u751f";
                }
                SettingManager.getInstance().setThirdLoginHeadUrl(headurl);
                SettingManager.getInstance().setThirdLoginGender(gender);
                LoginUtils.loadHeadAndLogin(Methods.getApplication(), name, gender, headurl, this.wxLogin.openId, this.wxLogin.accessToken, WXLogin.loginTypeWeixin, this.wxLogin);
            }
        } catch (Exception e) {
        } finally {
            client.getConnectionManager().shutdown();
        }
    }
}
