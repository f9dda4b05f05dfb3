/*
 * Keeps the cover auto-roll in step with the pager. Whenever a page is selected, by a swipe or by
 * the roll runnable, it stores the position, updates the dots and restarts the timer. A manual
 * swipe therefore gets a full rollSeconds before the next automatic move.
 */
package com.meltavex.mini.android.lookaround;

import android.support.v4.view.ViewPager;

public class DailyHotspotFragment$OnCoverPageChangeListener implements ViewPager.OnPageChangeListener
{
  private DailyHotspotFragment fragment;

  public DailyHotspotFragment$OnCoverPageChangeListener(DailyHotspotFragment dailyhotspotfragment)
  {
      fragment = dailyhotspotfragment;
  }

  @Override
  public void onPageScrollStateChanged(int state) {
  }

  @Override
  public void onPageScrolled(int position, float positionOffset,
                             int positionOffsetPixels) {
  }

  @Override
  public void onPageSelected(int position) {
    fragment.coverPosition = position;
    fragment.updateCoverDots(position);
    // Removing the pending roll first leaves exactly one roll queued in the handler.
    fragment.handler.removeCallbacks(fragment.rollRunnable);
    fragment.handler.postDelayed(fragment.rollRunnable, fragment.rollSeconds * 1000);
  }
}
