package com.meltavex.mini.android.chat;

class ChatSettingFragment$ReloadUI implements Runnable {
   private ChatSettingFragment fragment;

   ChatSettingFragment$ReloadUI(ChatSettingFragment chatSettingFragment) {
      this.fragment = chatSettingFragment;
   }

   @Override
   public void run() {
      // The room as the server answered: initView reloads its members (needsReload set).
      this.fragment.needsReload = true;
      this.fragment.initView();
   }
}
