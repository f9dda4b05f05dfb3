/*
 * Outgoing kick message that watches its own status changes.
 */
package com.meltavex.mini.android.chat;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mobile.android.network.talk.ResponseActionHandler;
import com.meltavex.mobile.android.network.talk.actions.action.responsable.IqNodeMessage;
import com.meltavex.mobile.android.network.talk.xmpp.node.Iq;

class ChatSettingFragment$GroupMembersAdapter$2$2 extends IqNodeMessage {
   final ChatSettingFragment$GroupMembersAdapter$2 outer;

   ChatSettingFragment$GroupMembersAdapter$2$2(ChatSettingFragment$GroupMembersAdapter$2 p, Iq iq, ResponseActionHandler handler) {
      super(iq, handler);
      this.outer = p;
   }

   @Override
   public final void onStatusChanged(int i) {
      // The superclass sees every status first. Only statuses 3 and 5 then post the UI step; any
      // other status returns.
      super.onStatusChanged(i);
      if (i != 3 && i != 5) {
         return;
      }
      RenrenApplication.getApplicationHandler().post(new ChatSettingFragment$GroupMembersAdapter$2$2$1(this));
   }
}
