/*
 * Shows the cover area with freshly parsed banners and starts the auto-roll. It then jumps the
 * pager to page realCount × 100 (for example, 300 for 3 banners), so the user can swipe both left
 * and right right away.
 */
package com.meltavex.mini.android.lookaround;

import java.util.List;
import android.view.View;

class DailyHotspotFragment$8$1 implements Runnable {
  private DailyHotspotFragment$8 outer;
  private List list;

  DailyHotspotFragment$8$1(DailyHotspotFragment$8 callback, List items)
  {
      this.outer = callback;
      this.list = items;
  }

  @Override
  public void run() {
    if (this.outer.fragment.coverView != null) {
      this.outer.fragment.coverView.setVisibility(View.VISIBLE);
      this.outer.fragment.coverAdapter.setBanners(this.list);
      this.outer.fragment.startAutoRoll();
      this.outer.fragment.coverPager.setCurrentItem(this.outer.fragment.coverAdapter.getRealCount() * 100);
    }
  }
}
