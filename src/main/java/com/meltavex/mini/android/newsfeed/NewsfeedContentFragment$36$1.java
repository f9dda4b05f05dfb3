/*
 * Animation listener that clears the inserted header view's animation once it ends; start and
 * repeat events do nothing.
 */
package com.meltavex.mini.android.newsfeed;

import android.view.animation.Animation;

class NewsfeedContentFragment$36$1
  implements Animation.AnimationListener
{
  private NewsfeedContentFragment$36 task;

  NewsfeedContentFragment$36$1(NewsfeedContentFragment$36 parentTask)
  {
    this.task = parentTask;
  }

  @Override
  public void onAnimationEnd(Animation animation)
  {
    // Clearing detaches the finished animation from the view.
    this.task.newsfeedContentFragment2.insertHeaderView.clearAnimation();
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
