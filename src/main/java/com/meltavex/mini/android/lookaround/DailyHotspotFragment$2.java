/*
 * Runs when the tab indicator's slide animation ends and finishes switching the list to the type
 * in currentType.
 */
package com.meltavex.mini.android.lookaround;

import android.view.animation.Animation;

class DailyHotspotFragment$2 implements Animation.AnimationListener
{
  private DailyHotspotFragment fragment;

  DailyHotspotFragment$2(DailyHotspotFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onAnimationEnd(Animation animation)
  {
    // Order matters: displayList must be rebuilt before the footer and the scroll position are
    // set, because both read its size.
    this.fragment.updateTabStyles();
    this.fragment.refreshDisplayList();
    this.fragment.refreshFooter(this.fragment.currentType);
    this.fragment.restoreScrollPosition();
    // load the selected tab only if it has not been loaded yet
    if (this.fragment.currentType == 5) {
      // Each type owns one bit of loadedMask: 5→1, 1→2, 2→4, 8→8, 10→16. For example, a mask of 3
      // means types 5 and 1 have loaded, so switching to type 1 returns here.
      if ((this.fragment.loadedMask & 0x1) == 1) return;
    } else if (this.fragment.currentType == 1) {
      if ((this.fragment.loadedMask & 0x2) == 2) return;
    } else if (this.fragment.currentType == 2) {
      if ((this.fragment.loadedMask & 0x4) == 4) return;
    } else {
      // Any type other than the five known ones returns without loading.
      if (this.fragment.currentType != 8) {
        if ((this.fragment.currentType == 10) && ((this.fragment.loadedMask & 0x10) != 16))
          this.fragment.loadMore();
        return;
      }
      if ((this.fragment.loadedMask & 0x8) == 8) return;
    }
    this.fragment.loadMore();
  }

  @Override
  public void onAnimationRepeat(Animation animation)
  {
  }

  @Override
  public void onAnimationStart(Animation animation)
  {
  }
}
