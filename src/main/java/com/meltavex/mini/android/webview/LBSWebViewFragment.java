/*
 * Plain BaseWebViewFragment subclass whose only change is a final, empty loadPageOrOffline.
 */
package com.meltavex.mini.android.webview;

public class LBSWebViewFragment extends BaseWebViewFragment
{
  // 覆盖为空，不执行父类的页面加载
  protected final void loadPageOrOffline()
  {
  }
}
