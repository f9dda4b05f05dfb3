/*
 * Runs on the application handler after a set-block error. It calls Methods.showToast with a null
 * message, then posts NewsSettingFragment$5$2$1 to reset the switch on the UI thread.
 */
package com.meltavex.mini.android.setting;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mobile.android.network.talk.xmpp.node.Iq;

class NewsSettingFragment$5$2 implements Runnable {
  
  final NewsSettingFragment$5 outer;
  private Iq iq;
  
  NewsSettingFragment$5$2(NewsSettingFragment$5 outer, Iq iq) {
    this.outer = outer;
    this.iq = iq;
  }
  
  @Override
  public void run() {
    Methods.showToast(null, false);
    this.outer.fragment.runOnUiThread(new NewsSettingFragment$5$2$1(this));
  }
}
