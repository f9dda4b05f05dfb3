/*
 * Loads the web login page in three steps. onPreExecute sets up the WebView and proxy and clears
 * all cookies on the UI thread. doInBackground only sleeps one second. onPostExecute then loads
 * the auth URL built from the activity's sid. Exceptions in setup and in loading are caught and
 * ignored.
 */
package com.meltavex.renren_account_manager.activity;

import android.os.AsyncTask;
import android.os.SystemClock;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;

import com.meltavex.renren_account_manager.util.AuthUtil;

class AuthActivity$ShowAuthTokenWebTask extends AsyncTask<Void, Void, Void>
{
  private AuthActivity activity;

  AuthActivity$ShowAuthTokenWebTask(AuthActivity activity)
  {
    this.activity = activity;
  }

  private void loadAuthPage()
  {
    try
    {
      // With a null or empty sid, nothing is loaded.
      if (!TextUtils.isEmpty(this.activity.sid))
      {
        WebView webView = this.activity.mWebView;
        String claPageUrl = AuthUtil.buildAuthUrl(this.activity.mClientId, this.activity.clientInfo, this.activity.mScope, this.activity.apiVersion, this.activity.sid);
        webView.loadUrl(claPageUrl);

      }

    }
    catch (Exception e)
    {
    }
  }

  private Void pauseOneSecond()
  {
    SystemClock.sleep(1000L);
    return null;
  }

  @Override
  protected Void doInBackground(Void[] params)
  {
    return pauseOneSecond();
  }

  @Override
  protected void onPostExecute(Void result)
  {
    loadAuthPage();
  }

  @Override
  protected void onPreExecute()
  {
    try
    {
      this.activity.setupWebView();
      CookieManager cookieManager = CookieManager.getInstance();
      cookieManager.setAcceptCookie(true);
      // Removes every stored cookie, so the login page opens without an earlier session.
      cookieManager.removeAllCookie();
      CookieSyncManager.getInstance().sync();
      return;
    }
    catch (Exception e)
    {
    }
  }
}
