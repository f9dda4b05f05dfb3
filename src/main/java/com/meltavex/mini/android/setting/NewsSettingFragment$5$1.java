/*
 * Posted after a successful set-block reply, it persists the requested flag to SettingManager, so
 * the stored value changes only once the server accepts it.
 */
package com.meltavex.mini.android.setting;

import com.meltavex.mini.android.settingManager.SettingManager;

class NewsSettingFragment$5$1 implements Runnable {
  
  private NewsSettingFragment$5 outer;
  
  NewsSettingFragment$5$1(NewsSettingFragment$5 outer) {
    this.outer = outer;
  }

  @Override
  public void run() {
    SettingManager.getInstance().setBlockStrangersEnabled(this.outer.enabled);
  }
  
}
