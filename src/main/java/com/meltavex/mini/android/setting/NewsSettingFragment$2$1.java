package com.meltavex.mini.android.setting;

/**
 * Copies the push state into the switches on the UI thread.
 */
class NewsSettingFragment$2$1 implements Runnable {
  
  private NewsSettingFragment$2 outer;
  
  NewsSettingFragment$2$1(NewsSettingFragment$2 outer) {
    this.outer = outer;
  }

  @Override
  public void run() {
    this.outer.fragment.refreshSwitches();
  }

}
