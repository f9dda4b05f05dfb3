/*
 * Hides the fragment's empty view; hideEmptyView posts it through runOnUiThread.
 */
package com.meltavex.mini.android.lookaround;

class DailyHotspotFragment$5
  implements Runnable
{
  private DailyHotspotFragment fragment;

  DailyHotspotFragment$5(DailyHotspotFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void run()
  {
    this.fragment.emptyView.hide();
  }
}
