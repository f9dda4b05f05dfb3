/*
 * Close-button listener that hides the soft keyboard and leaves the page through the host activity
 * at once, skipping any WebView history, unlike the back button, which walks the history first.
 */
package com.meltavex.mini.android.webview;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

class HeadDecorateWebViewFragment$2
  implements View.OnClickListener
{
  private HeadDecorateWebViewFragment fragment;

  HeadDecorateWebViewFragment$2(HeadDecorateWebViewFragment fragment)
  {
    this.fragment = fragment;
  }

  public void onClick(View view)
  {
    InputMethodManager inputMethodManager = (InputMethodManager)this.fragment.mActivity.getSystemService("input_method");
    inputMethodManager.hideSoftInputFromWindow(this.fragment.webView.getWindowToken(), 0);
    this.fragment.getHostActivity().goBack();
  }
}
