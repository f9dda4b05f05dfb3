/*
 * Runnable that resumes recording by passing false to the fragment recorder's setPaused.
 */
package com.meltavex.mini.android.videochat;

class FlashChatRecordFragment$4
  implements Runnable
{
  private FlashChatRecordFragment fragment;
  
  FlashChatRecordFragment$4(FlashChatRecordFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void run()
  {
    this.fragment.recorder.setPaused(false);
  }
}
