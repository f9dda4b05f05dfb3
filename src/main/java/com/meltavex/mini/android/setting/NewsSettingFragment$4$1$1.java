/*
 * Sets the block-stranger switch to the negation of blockStrangersEnabled on the UI thread,
 * matching how loadPreferences shows that field.
 */
package com.meltavex.mini.android.setting;

class NewsSettingFragment$4$1$1 implements Runnable {
  
  private NewsSettingFragment$4$1 outer;
  
  NewsSettingFragment$4$1$1(NewsSettingFragment$4$1 outer) {
    this.outer = outer;
  }
  
  @Override
  public void run() {

      this.outer.outer.fragment.blockStrangerSwitch
              .setStatus(!this.outer.outer.fragment.blockStrangersEnabled);
  }


}
