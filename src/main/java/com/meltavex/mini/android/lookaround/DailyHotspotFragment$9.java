/*
 * Handles clicks on the title bar icon built in createCenterView by calling goBack on the
 * activity.
 */
package com.meltavex.mini.android.lookaround;

import android.view.View;

class DailyHotspotFragment$9
  implements View.OnClickListener
{
  private DailyHotspotFragment fragment;

  DailyHotspotFragment$9(DailyHotspotFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v)
  {
    this.fragment.activity.goBack();
  }
}
