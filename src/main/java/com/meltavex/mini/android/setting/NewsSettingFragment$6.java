/*
 * Wraps the set-block IQ from updateBlockStrangers together with its NewsSettingFragment$5
 * handler, and is the object that is actually sent. It watches the message status. Only statuses 3
 * and 5 post NewsSettingFragment$6$1; every other status returns without action.
 */
package com.meltavex.mini.android.setting;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mobile.android.network.talk.ResponseActionHandler;
import com.meltavex.mobile.android.network.talk.actions.action.responsable.IqNodeMessage;
import com.meltavex.mobile.android.network.talk.xmpp.node.Iq;

class NewsSettingFragment$6 extends IqNodeMessage {
  
  final NewsSettingFragment fragment;
  
  NewsSettingFragment$6(NewsSettingFragment fragment, Iq node, ResponseActionHandler aHandler) {
    super(node, aHandler);
    this.fragment = fragment;
  }

  @Override
  public final void onStatusChanged(int status) {
      if ((status != 3) && (status != 5)) {
          return;
      }

      RenrenApplication.getApplicationHandler().post(new NewsSettingFragment$6$1(this));

  }

}
