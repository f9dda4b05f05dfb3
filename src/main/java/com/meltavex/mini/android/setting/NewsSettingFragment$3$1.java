/*
 * Finishes a push-setting update on the UI thread. While pushSyncBusy is false (result 0 or a
 * rejected reply), it sets pushEnabled to the opposite of the requested value, redraws the
 * switches and shows a toast. An errorCode of -99 or -97 selects the network-error toast. While
 * pushSyncBusy is true, it does nothing.
 */
package com.meltavex.mini.android.setting;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.utils.Methods;

class NewsSettingFragment$3$1 implements Runnable {
  
  final private NewsSettingFragment$3 outer;
  
  NewsSettingFragment$3$1(NewsSettingFragment$3 outer) {
    this.outer = outer;
  }
  @Override
  public void run() {

      if (!this.outer.fragment.pushSyncBusy) {
          this.outer.fragment.pushEnabled = !this.outer.enabled;
          this.outer.fragment.refreshSwitches();

          if (this.outer.fragment.errorCode == -99 || this.outer.fragment.errorCode == -97) {
              Methods.showToastByNetworkError();
          } else {
              Methods.showToast(
                      this.outer.fragment.hostActivity
                              .getString(R.string.baobao_shezhiqingqiuyichang),
                      false);
          }
      }
  }

}
