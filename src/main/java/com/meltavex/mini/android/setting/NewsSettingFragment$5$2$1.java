/*
 * Sets the block-stranger switch directly to blockStrangersEnabled on the UI thread after a
 * set-block request fails.
 */
package com.meltavex.mini.android.setting;

class NewsSettingFragment$5$2$1 implements Runnable {
  
  private NewsSettingFragment$5$2 outer;
  
  NewsSettingFragment$5$2$1(NewsSettingFragment$5$2 outer) {
    this.outer = outer;
  }

  @Override
  public void run() {
    this.outer.outer.fragment.blockStrangerSwitch
        .setStatus(this.outer.outer.fragment.blockStrangersEnabled);
  }
}
