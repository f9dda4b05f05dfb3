/*
 * Posted to a view in the video activity so that it runs after layout, when that view's bottom
 * edge is known; it then builds the gift panel 58 dp below that edge.
 */
package com.meltavex.mini.android.live.blackActivity;

import com.meltavex.mini.android.utils.Methods;

class GiftPanelPositionRunnable
  implements Runnable
{
  private HalloweenActivityManger manager;

  GiftPanelPositionRunnable(HalloweenActivityManger manager)
  {
    this.manager = manager;
  }

  @Override
  public void run()
  {
    int bottom = this.manager.parentView.findViewById(2131299610).getBottom();
    String tag = HalloweenActivityManger.TAG;
    new StringBuilder().append(bottom);

    // Example at density 2: a bottom of 400 px gives 400 + 116 = 516 px, and buildPanel adds 10 dp
    // more.
    int topOffset = bottom + Methods.dpToPx(58);
    this.manager.buildPanel(topOffset);
  }
}
