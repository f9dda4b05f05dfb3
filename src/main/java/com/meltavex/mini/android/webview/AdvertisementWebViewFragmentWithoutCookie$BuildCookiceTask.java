/*
 * Puts the current ticket into the WebView cookie store before the advertisement loads.
 * onPreExecute ends the session through onSessionExpired when Variables.ticket is empty, keeps a
 * cookie that already holds mt=<ticket>, or otherwise clears every cookie. After a clear,
 * doInBackground waits one second and onPostExecute writes the mt cookie for three social.example
 * URLs. Both ready paths then start StartLoadAdvertisementTask.
 */
package com.meltavex.mini.android.webview;

import android.os.AsyncTask;
import android.os.SystemClock;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.meltavex.mini.android.utils.Variables;

class AdvertisementWebViewFragmentWithoutCookie$BuildCookiceTask extends
        AsyncTask<Void, Void, Void> {
    private String value;
    private boolean cookieReady = false;
    private AdvertisementWebViewFragmentWithoutCookie owner;

    @Override
    protected void onPreExecute() {
        if ("".equals(Variables.ticket)) {
            AdvertisementWebViewFragmentWithoutCookie.onSessionExpired(owner);
        } else {
            CookieManager cookieManager = CookieManager.getInstance();
            String cookieStr = cookieManager.getCookie("http://mt.social.example");
            value = "mt=" + Variables.ticket;
            if (cookieStr == null || !cookieStr.contains(value)) {
                // 如果本地Cookie 不存在或者不准确已经失效,我们强制本地的Cookie的值回到我们自己的判断范畴
                cookieReady = false;
                cookieManager.setAcceptCookie(true);
                cookieManager.removeAllCookie();
                CookieSyncManager.getInstance().sync();
            } else {
                // Cookie 已存在，直接加载
                cookieReady = true;
            }
        }
    }

    @Override
    protected Void doInBackground(Void... unuse) {
        if (!cookieReady) {
            // The pause separates removeAllCookie and sync in onPreExecute from the setCookie
            // calls in onPostExecute.
            SystemClock.sleep(1000);
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void unuse) {
        if (cookieReady) {
            new AdvertisementWebViewFragmentWithoutCookie$StartLoadAdvertisementTask(owner).execute();
        } else {
            // value is still null only on the expired-session path, so no cookie is written and
            // nothing loads.
            if (value == null) {
                return;
            }
            if ("".equals(value)) {
                value = "mt=" + Variables.ticket;
            }
            CookieManager.getInstance().setCookie("http://mt.social.example", value);
            CookieManager.getInstance().setCookie("http://.social.example", value);
            CookieManager.getInstance().setCookie("https://.social.example/", value);
            new AdvertisementWebViewFragmentWithoutCookie$StartLoadAdvertisementTask(owner).execute();
        }
    }

    AdvertisementWebViewFragmentWithoutCookie$BuildCookiceTask(AdvertisementWebViewFragmentWithoutCookie owner) {
        this.owner = owner;
    }
}
