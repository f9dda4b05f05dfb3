/*
 * Main-thread step that shows the red-packet tip over the fragment's record layout. It acts only
 * when the tip setting is on, the red-packet helper and the layout both exist, and the fragment is
 * not hidden. It calls markRedPacketTipShown(fragment, true) before displaying the tip.
 */
package com.meltavex.mini.android.videochat;

import com.meltavex.mini.android.settingManager.SettingManager;

class FlashChatRecordFragment$24$1
  implements Runnable
{
  private FlashChatRecordFragment$24 owner;
  
  FlashChatRecordFragment$24$1(FlashChatRecordFragment$24 param24)
  {
    this.owner = param24;
  }
  
  @Override
  public void run()
  {
    if ((SettingManager.getInstance().isFlashChatTipEnabled()) && (this.owner.fragment.grabRedPacketUtils != null) && (this.owner.fragment.recordLayout != null) && (!this.owner.fragment.hidden))
    {
      FlashChatRecordFragment.markRedPacketTipShown(this.owner.fragment, true);
      this.owner.fragment.grabRedPacketUtils.showRedPacketTips(this.owner.fragment.recordLayout);
    }
  }
}
