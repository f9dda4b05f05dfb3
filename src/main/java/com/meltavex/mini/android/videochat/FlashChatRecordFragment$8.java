/*
 * Runnable that ends the pulse effect: it calls clearPulseRunning(fragment, false) and then
 * cancels the fragment's pulseAnimation.
 */
package com.meltavex.mini.android.videochat;

class FlashChatRecordFragment$8
  implements Runnable
{
  private FlashChatRecordFragment fragment;
  
  FlashChatRecordFragment$8(FlashChatRecordFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void run()
  {
    FlashChatRecordFragment.clearPulseRunning(this.fragment, false);
    this.fragment.pulseAnimation.cancel();
  }
}
