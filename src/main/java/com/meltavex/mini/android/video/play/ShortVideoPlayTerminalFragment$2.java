/*
 * Hides the fragment's hint image on any touch of the view, and returns false so the touch still
 * reaches that view's own handling.
 */
package com.meltavex.mini.android.video.play;

import android.view.MotionEvent;
import android.view.View;

class ShortVideoPlayTerminalFragment$2
  implements View.OnTouchListener
{
  private ShortVideoPlayTerminalFragment fragment;

  ShortVideoPlayTerminalFragment$2(ShortVideoPlayTerminalFragment fragment)
  {
    this.fragment = fragment;
  }

  public boolean onTouch(View view, MotionEvent event)
  {
    if (this.fragment.hintImage != null)
      this.fragment.hintImage.setVisibility(View.GONE);
    return false;
  }
}
