/*
 * Right title button listener that branches on the fragment's type.
 */
package com.meltavex.mini.android.webview;

import android.content.Context;
import android.view.View;

class LiveCarWebViewFragment$1
  implements View.OnClickListener
{
  private LiveCarWebViewFragment fragment;
  private Context context;

  LiveCarWebViewFragment$1(LiveCarWebViewFragment fragment, Context ctx)
  {
    this.fragment = fragment;
    this.context = ctx;
  }

  public void onClick(View view)
  {
    // Type 1 opens the car piece record page with fixed URLs; type 2 reopens this class at
    // rightUrl as type 1; any other type, including 0 from a missing argument, does nothing.
    if (this.fragment.fragmentType == 1)
    {
      MyCarPieceWebViewFragment.open(this.context, "http://livevip.app-host.example/car/carchiplist", "碎片记录", "http://livevip.app-host.example/car/chipgainlist", false);
      return;
    }
    if (this.fragment.fragmentType == 2)
    {
      LiveCarWebViewFragment.open(this.context, this.fragment.rightUrl, "我的碎片", null, false, 1);
      return;
    }
  }
}
