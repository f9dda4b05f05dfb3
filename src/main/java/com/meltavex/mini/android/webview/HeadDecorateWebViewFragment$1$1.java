/*
 * Runnable that stops any load in progress on the fragment's WebView and reloads the current page.
 */
package com.meltavex.mini.android.webview;

class HeadDecorateWebViewFragment$1$1
  implements Runnable
{
  private HeadDecorateWebViewFragment$1 outer;

  HeadDecorateWebViewFragment$1$1(HeadDecorateWebViewFragment$1 param1)
  {
    this.outer = param1;
  }

  public void run()
  {
    this.outer.fragment.webView.stopLoading();
    this.outer.fragment.webView.reload();
  }
}
