/*
 * Runs on the application handler when the set-block message reports status 3 or 5. It sets the
 * block-stranger switch to blockStrangersEnabled and shows the baobao_shezhiqingqiuyichang toast.
 */
package com.meltavex.mini.android.setting;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.utils.Methods;

class NewsSettingFragment$6$1 implements Runnable {

  private NewsSettingFragment$6 outer;

  NewsSettingFragment$6$1(NewsSettingFragment$6 outer) {
    this.outer = outer;
  }
  
  @Override
  public void run() {
    this.outer.fragment.blockStrangerSwitch.setStatus(this.outer.fragment.blockStrangersEnabled);
    Methods.showToast(this.outer.fragment.hostActivity
        .getString(R.string.baobao_shezhiqingqiuyichang), false);
  }

}
