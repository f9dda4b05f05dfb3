/*
 * Back-button listener: steps back in the WebView history when it can, otherwise hides the
 * keyboard and leaves the page through the host activity.
 */
package com.meltavex.mini.android.webview;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

class HeadDecorateWebViewFragment$1
  implements View.OnClickListener
{
  final HeadDecorateWebViewFragment fragment;

  HeadDecorateWebViewFragment$1(HeadDecorateWebViewFragment fragment)
  {
    this.fragment = fragment;
  }

  public void onClick(View view)
  {
    if (this.fragment.webView != null)
    {
      if (this.fragment.webView.canGoBack())
      {
        this.fragment.webView.goBack();
        // 150 ms after going back, HeadDecorateWebViewFragment$1$1 reloads the page, and the close
        // button state is refreshed.
        this.fragment.webView.postDelayed(new HeadDecorateWebViewFragment$1$1(this), 150L);
        this.fragment.updateCloseButton();
        return;
      }
      InputMethodManager inputMethodManager = (InputMethodManager)this.fragment.mActivity.getSystemService("input_method");
      inputMethodManager.hideSoftInputFromWindow(this.fragment.webView.getWindowToken(), 0);
      this.fragment.getHostActivity().goBack();
    }
  }
}
