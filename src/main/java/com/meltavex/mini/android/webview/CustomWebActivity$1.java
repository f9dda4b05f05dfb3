/*
 * WebViewClient that turns JavaScript on and lets network images load once a page finishes, and
 * hands tel: and sms: links to the system.
 */
package com.meltavex.mini.android.webview;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class CustomWebActivity$1 extends WebViewClient
{
  private CustomWebActivity activity;
  private WebSettings settings;

  CustomWebActivity$1(CustomWebActivity activity, WebSettings webSettings)
  {
    this.activity = activity;
    this.settings = webSettings;
  }

  public void onPageFinished(WebView webView, String url)
  {
    // configureWebView blocks network images at the start, so pictures arrive only after this
    // callback.
    this.settings.setJavaScriptEnabled(true);
    this.settings.setBlockNetworkImage(false);
    super.onPageFinished(webView, url);
  }

  public void onReceivedError(WebView webView, WebResourceRequest webRequest, WebResourceError error)
  {
    super.onReceivedError(webView, webRequest, error);
  }

  public boolean shouldOverrideUrlLoading(WebView webView, String url)
  {
    // The prefix test is case-sensitive, so a "TEL:" link is left to the WebView.
    if ((url.startsWith("tel:")) || (url.startsWith("sms:")))
    {
      Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
      try
      {
        this.activity.startActivity(intent);
      }
      catch (ActivityNotFoundException exception)
      {
      }
      // Returns true even when no app can handle the intent, so the WebView never tries to load
      // these schemes itself.
      return true;
    }
    return false;
  }
}
