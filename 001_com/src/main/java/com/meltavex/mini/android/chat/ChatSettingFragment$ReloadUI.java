package com.meltavex.mini.android.chat;

class ChatSettingFragment$ReloadUI implements Runnable {
   private ChatSettingFragment fragment;

   ChatSettingFragment$ReloadUI(ChatSettingFragment chatSettingFragment) {
      this.fragment = chatSettingFragment;
   }

   @Override
   public void run() {
      // Only sets the flag; onResume does the actual refresh.
      this.fragment.needsReload = true;
   }
}
