/*
 * Switches playback when the fragment's view pager lands on a new page. It hides the hint image,
 * submits an operation log entry, pauses or stops the page that was playing, loads the video for
 * the new page for mUserId, and records that page as current.
 */
package com.meltavex.mini.android.video.play;

import android.support.v4.view.ViewPager;

import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.video.play.entity.ShortVideoItem;
import android.view.View;

class ShortVideoPlayTerminalFragment$1
  implements ViewPager.OnPageChangeListener
{
  private ShortVideoPlayTerminalFragment fragment;

  ShortVideoPlayTerminalFragment$1(ShortVideoPlayTerminalFragment fragment)
  {
    this.fragment = fragment;
  }

  public void onPageScrollStateChanged(int state)
  {
  }

  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
  {
  }

  public void onPageSelected(int position)
  {
    // The stored index must lie within fragments so that the old page can be paused; a negative
    // currentPosition skips the whole switch.
    if ((this.fragment.currentPosition >= 0) && (this.fragment.currentPosition < this.fragment.fragments.size()))
    {
      if (this.fragment.hintImage != null)
        this.fragment.hintImage.setVisibility(View.GONE);
      OpLog.create("Aw").setSecondLevel("Ba").setThirdLevel("Ae").submit();
      ((ShortVideoPlayFragment)this.fragment.fragments.get(this.fragment.currentPosition)).pauseOrStop();
      ((ShortVideoPlayFragment)this.fragment.fragments.get(position)).loadVideo(this.fragment.videoItems.get(position).id, this.fragment.mUserId);
      // This is updated last, so the next page change pauses this page.
      this.fragment.currentPosition = position;
    }
  }
}
