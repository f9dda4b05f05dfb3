/*
 * Hides the cover area when the banner reply is not a JSON object; it does nothing while coverView
 * is null.
 */
package com.meltavex.mini.android.lookaround;

import android.view.View;

class DailyHotspotFragment$8$4 implements Runnable {
    private DailyHotspotFragment$8 outer;	

	DailyHotspotFragment$8$4(DailyHotspotFragment$8 callback) 
	{
        this.outer = callback;
    }

  @Override
  public void run() {
    if (this.outer.fragment.coverView != null)
      this.outer.fragment.coverView.setVisibility(View.GONE);
  }
}
