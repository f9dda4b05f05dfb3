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

  CustomWebActivity$1(CustomWebActivity paramCustomWebActivity, WebSettings paramWebSettings)
  {
    this.activity = paramCustomWebActivity;
    this.settings = paramWebSettings;
  }

  public void onPageFinished(WebView paramWebView, String paramString)
  {
    this.settings.setJavaScriptEnabled(true);
    this.settings.setBlockNetworkImage(false);
    super.onPageFinished(paramWebView, paramString);
  }

  public void onReceivedError(WebView paramWebView, WebResourceRequest paramWebResourceRequest, WebResourceError paramWebResourceError)
  {
    super.onReceivedError(paramWebView, paramWebResourceRequest, paramWebResourceError);
  }

  public boolean shouldOverrideUrlLoading(WebView paramWebView, String paramString)
  {
    if ((paramString.startsWith("tel:")) || (paramString.startsWith("sms:")))
    {
      Intent localIntent = new Intent("android.intent.action.VIEW", Uri.parse(paramString));
      try
      {
        this.activity.startActivity(localIntent);
      }
      catch (ActivityNotFoundException localActivityNotFoundException)
      {
      }
      return true;
    }
    return false;
  }
}
