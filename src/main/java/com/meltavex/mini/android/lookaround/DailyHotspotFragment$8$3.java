/*
 * Hides the cover area when Methods.noError rejects the banner reply; it does nothing while
 * coverView is null.
 */
package com.meltavex.mini.android.lookaround;

import android.view.View;

class DailyHotspotFragment$8$3 implements Runnable {
    private DailyHotspotFragment$8 outer;

    DailyHotspotFragment$8$3(DailyHotspotFragment$8 callback) {
      this.outer = callback;
  }

  @Override
  public void run() {
    if (this.outer.fragment.coverView != null)
      this.outer.fragment.coverView.setVisibility(View.GONE);
  }
}
