/*
 * Runs on the application handler with the flag the server returned. It stores the flag in
 * blockStrangersEnabled, posts the switch update to the UI thread, then persists the flag to
 * SettingManager.
 */
package com.meltavex.mini.android.setting;

import com.meltavex.mini.android.settingManager.SettingManager;

class NewsSettingFragment$4$1 implements Runnable {

  final NewsSettingFragment$4 outer;  
  private boolean enabled;

  NewsSettingFragment$4$1(NewsSettingFragment$4 outer, boolean enabled) {
    this.outer = outer;
    this.enabled = enabled;
  }
  
  @Override
  public void run() {

      this.outer.fragment.blockStrangersEnabled = enabled;
      this.outer.fragment.runOnUiThread(new NewsSettingFragment$4$1$1(this));
      SettingManager.getInstance().setBlockStrangersEnabled(this.outer.fragment.blockStrangersEnabled);
  }

}
