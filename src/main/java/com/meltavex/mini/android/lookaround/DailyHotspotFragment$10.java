/*
 * Performs one auto-roll step for the cover banner: it advances the pager one page and then
 * reposts itself after rollSeconds. It keeps running until it is removed from the handler.
 */
package com.meltavex.mini.android.lookaround;

class DailyHotspotFragment$10 implements Runnable
{
  private DailyHotspotFragment fragment;

  DailyHotspotFragment$10(DailyHotspotFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void run()
  {
    this.fragment.coverPosition++;
    if (this.fragment.coverPager != null)
      this.fragment.coverPager.setCurrentItem(this.fragment.coverPosition);
    this.fragment.handler.postDelayed(this.fragment.rollRunnable, this.fragment.rollSeconds * 1000);
  }
}
