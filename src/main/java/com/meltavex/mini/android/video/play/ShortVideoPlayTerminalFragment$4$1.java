package com.meltavex.mini.android.video.play;

import com.meltavex.mini.android.video.play.entity.ShortVideoItem;

/**
 * Runs on the UI thread once the pages exist. It attaches the adapter and starts the first video.
 */
class ShortVideoPlayTerminalFragment$4$1
  implements Runnable
{
  final ShortVideoPlayTerminalFragment$4 responseHandler;

  ShortVideoPlayTerminalFragment$4$1(ShortVideoPlayTerminalFragment$4 responseHandler)
  {
    this.responseHandler = responseHandler;
  }

  public void run()
  {
    this.responseHandler.fragment.pagerAdapter = new ShortVideoPlayTerminalFragment$4$1$1(this, this.responseHandler.fragment.getBaseActivity(), null, null);
    this.responseHandler.fragment.viewPager.setAdapter(this.responseHandler.fragment.pagerAdapter);
    this.responseHandler.fragment.viewPager.setCurrentItem(0);
    // Set before loadVideo so the page listener treats page 0 as playing. Index 0 is read right after
    // only when both lists hold at least one item.
    this.responseHandler.fragment.currentPosition = 0;
    if ((this.responseHandler.fragment.fragments.size() == 0) || (this.responseHandler.fragment.videoItems.size() == 0)) {
      return;
    }
    ((ShortVideoPlayFragment)this.responseHandler.fragment.fragments.get(this.responseHandler.fragment.currentPosition)).loadVideo(this.responseHandler.fragment.videoItems.get(this.responseHandler.fragment.currentPosition).id, this.responseHandler.fragment.mUserId);
  }
}
