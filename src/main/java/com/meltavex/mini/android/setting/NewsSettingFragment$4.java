/*
 * Receives the answer to the get-block request sent by requestBlockedStrangers. It forwards the
 * flag to the application handler inside NewsSettingFragment$4$1, which does the storing and UI
 * work.
 */
package com.meltavex.mini.android.setting;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mobile.android.network.talk.actions.action.responsable.GetBlockStranger;

class NewsSettingFragment$4 extends GetBlockStranger {
  
  final NewsSettingFragment fragment;
  
  NewsSettingFragment$4(NewsSettingFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void setStrangerBlocked(boolean enabled) {
    RenrenApplication.getApplicationHandler().post(new NewsSettingFragment$4$1(this, enabled));
  }
}
