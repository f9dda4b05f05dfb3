package com.meltavex.mini.android.webview;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

class HeadDecorateWebViewFragment$2
  implements View.OnClickListener
{
  private HeadDecorateWebViewFragment fragment;

  HeadDecorateWebViewFragment$2(HeadDecorateWebViewFragment paramHeadDecorateWebViewFragment)
  {
    this.fragment = paramHeadDecorateWebViewFragment;
  }

  public void onClick(View paramView)
  {
    InputMethodManager localInputMethodManager = (InputMethodManager)this.fragment.mActivity.getSystemService("input_method");
    localInputMethodManager.hideSoftInputFromWindow(this.fragment.webView.getWindowToken(), 0);
    this.fragment.getHostActivity().goBack();
  }
}
