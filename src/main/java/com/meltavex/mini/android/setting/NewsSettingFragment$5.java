/*
 * Response action for updateBlockStrangers, and it carries the requested flag. Each reply goes
 * through the SetBlockStranger base handling first, then the follow-up moves onto the application
 * handler. A normal reply persists the flag through NewsSettingFragment$5$1. An error reply shows
 * a toast and resets the switch through NewsSettingFragment$5$2.
 */
package com.meltavex.mini.android.setting;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mobile.android.network.talk.actions.action.responsable.SetBlockStranger;
import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mobile.android.network.talk.xmpp.node.Iq;

class NewsSettingFragment$5 extends SetBlockStranger {
  
  final NewsSettingFragment fragment;
  final boolean enabled;

  NewsSettingFragment$5(NewsSettingFragment fragment, boolean enabled) {
    this.fragment = fragment;
    this.enabled = enabled;
  }

  @Override
  public final void process(Iq iq) {
    // The base class processes the reply before the posted work is queued.
    super.process(iq);
    RenrenApplication.getApplicationHandler().post(new NewsSettingFragment$5$1(this));
  }

  @Override
  public final void onError(XMPPNode node) {
    super.onError(node);
    // Error replies to this request are Iq nodes.
    RenrenApplication.getApplicationHandler().post(new NewsSettingFragment$5$2(this, (Iq) node));
  }
}
