/*
 * Runs on the UI thread after the server returns a result other than 1. It sets the notify switch
 * to the opposite of the captured state.
 */
package com.meltavex.mini.android.setting;

class NewsSettingFragment$1$1 implements Runnable {
  // The class this Runnable is associated with
  private NewsSettingFragment$1 outer;
  
  NewsSettingFragment$1$1(NewsSettingFragment$1 outer, boolean val) {
    this.outer = outer;
    this.open = val;
  }
  
  private boolean open;
  @Override
  public void run() {
    this.outer.fragment.notifySwitch.setStatus(!this.open);
  }

}
