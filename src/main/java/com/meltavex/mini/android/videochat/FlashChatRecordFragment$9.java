/*
 * Animator listener that restyles the timer text and the record layout when an animation ends,
 * choosing the look from the status given at construction. Status 0 sets one end drawable and one
 * background. Status 1 sets another background, clears the text, sets start and end drawables and
 * makes both views clickable. Any other status does nothing, and the cancel, repeat and start
 * callbacks are empty.
 */
package com.meltavex.mini.android.videochat;

import android.animation.Animator;

class FlashChatRecordFragment$9
  implements Animator.AnimatorListener
{
  private FlashChatRecordFragment fragment;
  private int status;
  
  FlashChatRecordFragment$9(FlashChatRecordFragment fragment, int status)
  {
    this.fragment = fragment;
    this.status = status;
  }
  
  @Override
  public void onAnimationCancel(Animator animator) {}
  
  @Override
  public void onAnimationEnd(Animator animator)
  {
    if (this.status == 0)
    {
      this.fragment.timerText.setCompoundDrawablesWithIntrinsicBounds(null, null, this.fragment.getResources().getDrawable(2131231560), null);
      this.fragment.recordLayout.setBackgroundResource(2131233722);
      return;
    }
    if (this.status != 1) {
      return;
    }
    this.fragment.recordLayout.setBackgroundResource(2131233724);
    this.fragment.timerText.setText("");
    this.fragment.timerText.setCompoundDrawablesWithIntrinsicBounds(this.fragment.getResources().getDrawable(2131231607), null, this.fragment.getResources().getDrawable(2131231608), null);
    this.fragment.timerText.setClickable(true);
    this.fragment.recordLayout.setClickable(true);
  }
  
  @Override
  public void onAnimationRepeat(Animator animator) {}
  
  @Override
  public void onAnimationStart(Animator animator) {}
}
