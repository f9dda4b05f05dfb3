/*
 * Drives the web login inside the activity's WebView. Every page start and finish hides the view,
 * and only a finished page equal to the auth URL built from the current sid is shown. A URL
 * starting with the redirect URI is parsed for token fields: a full set goes to saveToken;
 * otherwise the flow turns to GetAuthTokenTask or to a new getsid request. Auth page starts are
 * also fetched separately by checkNetError, and repeated errors escalate from sid retries to the
 * account error dialog and reportVerifyError.
 */
package com.meltavex.renren_account_manager.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.meltavex.renren_account_manager.util.AuthUtil;

class AuthActivity$OAuthWebWebViewClient extends WebViewClient
  {
  	final AuthActivity activity;
    /**
     * Set by NetThread from its own thread, hence volatile; nothing here clears it, so once set it
     * stays true for every later check by this client.
     */
    volatile boolean netErrorFound = false;

    AuthActivity$OAuthWebWebViewClient(AuthActivity activity)
    {
      this.activity = activity;
    }

    // Fetches the page in the background and reports whether its body mentions an error
    private boolean checkNetError(String url){
    	try {
			AuthActivity$OAuthWebWebViewClient$NetThread t = new AuthActivity$OAuthWebWebViewClient$NetThread(this, url);
			t.start();
			// Waits at most 5000 ms on the calling thread, which is the UI thread when called from
			// onPageStarted; after a timeout the fetch keeps running and the flag is read as it
			// stands.
			t.join(5000);

			return netErrorFound;
		} catch (InterruptedException e) {
			// An interrupted wait still shows the auth error dialog and returns the flag's current
			// value.
			this.activity.showAuthErrorDialog();
			return netErrorFound;
		}
    }

    @Override
	public void onPageFinished(WebView view, String url)
    {
      new StringBuilder("[onPageFinished]").append(url);
      this.activity.mWebView.setVisibility(View.INVISIBLE);

      // The page is shown only when a sid exists and the URL exactly matches the auth URL that
      // AuthUtil builds from the same parameters; redirects and other pages stay hidden.
      if ((!TextUtils.isEmpty(this.activity.sid)) && (url.equals(AuthUtil.buildAuthUrl(this.activity.mClientId, this.activity.clientInfo, this.activity.mScope, this.activity.apiVersion, this.activity.sid))))
      {
        this.activity.mWebView.setVisibility(View.VISIBLE);
      }

      if (url.startsWith(AuthUtil.getRedirectUri(this.activity.apiVersion)))
      {
        Uri uri = Uri.parse(url);
        String access_token = uri.getQueryParameter("access_token");
        String scope = uri.getQueryParameter("scope");
        String expires_in = uri.getQueryParameter("expires_in");
        String mac_key = uri.getQueryParameter("mac_key");
        String mac_algorithm = uri.getQueryParameter("mac_algorithm");

        // Saving needs both access_token and expires_in. If either is missing, a fresh sid is
        // requested, and sidRequested prevents a second launch while one is pending.
        if ((TextUtils.isEmpty(access_token)) || (TextUtils.isEmpty(expires_in)))
        {
          if (!this.activity.sidRequested)
          {
            Intent sidIntent = new Intent("com.meltavex.renren_account_manager.getsid");
            this.activity.sidRequested = true;
            this.activity.startActivityForResult(sidIntent, 59);
          }

        }
        else
        {
          this.activity.saveToken(access_token, scope, expires_in, this.activity.tokenType, mac_key, mac_algorithm);
        }

      }

    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon)
    {
      new StringBuilder("[onPageStarted]").append(url);
      this.activity.mWebView.setVisibility(View.INVISIBLE);
      // No return follows finish(), so the redirect and auth-page checks below still run for the
      // same URL.
      if (url.startsWith(AuthUtil.getCancelUrl()))
        this.activity.finish();
      if (url.startsWith(AuthUtil.getRedirectUri(this.activity.apiVersion)))
      {
        Uri uri = Uri.parse(url);
        String access_token = uri.getQueryParameter("access_token");
        String scope = uri.getQueryParameter("scope");
        String expires_in = uri.getQueryParameter("expires_in");
        String mac_key = uri.getQueryParameter("mac_key");
        String mac_algorithm = uri.getQueryParameter("mac_algorithm");
        // Order of preference: a complete token from the URL is saved; otherwise a known sid
        // retries the token request; otherwise a sid is requested if none is pending.
        if ((!TextUtils.isEmpty(access_token)) && (!TextUtils.isEmpty(expires_in)))
        {
          this.activity.saveToken(access_token, scope, expires_in, this.activity.tokenType, mac_key, mac_algorithm);
        }else if (!TextUtils.isEmpty(this.activity.sid))
        {
          // A pending or running task returns from onPageStarted, which also skips the auth-page
          // error check below.
          if ((this.activity.authTokenTask != null) && (this.activity.authTokenTask.getStatus() != AsyncTask.Status.FINISHED))
            return;
          AuthActivity$GetAuthTokenTask authTokenTask = new AuthActivity$GetAuthTokenTask(this.activity);
          this.activity.authTokenTask = authTokenTask;
          this.activity.authTokenTask.execute(new Void[0]);
        }else if(!this.activity.sidRequested) {
            Intent sidIntent = new Intent("com.meltavex.renren_account_manager.getsid");
            this.activity.sidRequested = true;
            this.activity.startActivityForResult(sidIntent, 59);
        }
      }
      // && short-circuits, so only loads of the auth page pay for the extra blocking fetch.
      if(url.startsWith(AuthUtil.getAuthPageUrl()) && checkNetError(url)){
    	  try{
    		  // Worked example counting only this block, from zero: errors one to three raise
    		  // retryCount and totalErrorCount to 3, each one requesting a new sid. The fourth
    		  // error resets retryCount to 0 and shows the account error dialog. Three more
    		  // retries bring totalErrorCount to 6, so the next escalation also calls
    		  // reportVerifyError.
    		  if(this.activity.retryCount < 3) {
    			  this.activity.retryCount += 1;
    			  this.activity.totalErrorCount++;
    			  if(!this.activity.sidRequested) {
    				  Intent sidIntent = new Intent("com.meltavex.renren_account_manager.getsid");
    				  this.activity.sidRequested = true;
    				  this.activity.startActivityForResult(sidIntent, 59);
    			  }
    		  }else {
    			  if(this.activity.totalErrorCount > 5)
    				  this.activity.reportVerifyError();
    			  this.activity.retryCount = 0;
    			  this.activity.showAccountErrorDialog();
    		  }
    	  } catch(Exception e) {
    		  this.activity.showAuthErrorDialog();
    		  e.printStackTrace();
    	  }
      }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
    {
      new StringBuilder("[onReceivedError]").append(description).append(" -- ").append(failingUrl);
      // Any WebView load error hides the page and offers the auth error dialog, whose buttons
      // retry or finish.
      this.activity.mWebView.setVisibility(View.INVISIBLE);
      this.activity.showAuthErrorDialog();
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)
    {
      // Every SSL error cancels that load, so a page with a certificate problem is never
      // continued.
      handler.cancel();
    }

  }
