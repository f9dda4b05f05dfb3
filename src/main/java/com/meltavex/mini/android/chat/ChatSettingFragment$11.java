/*
 * Outgoing common-group flag message that carries its response handler and watches its own status
 * changes.
 */
package com.meltavex.mini.android.chat;

import com.meltavex.mobile.android.network.talk.ResponseActionHandler;
import com.meltavex.mobile.android.network.talk.actions.action.responsable.IqNodeMessage;
import com.meltavex.mobile.android.network.talk.xmpp.node.Iq;

class ChatSettingFragment$11 extends IqNodeMessage {
   final ChatSettingFragment fragment;

   ChatSettingFragment$11(ChatSettingFragment chatSettingFragment, Iq iq, ResponseActionHandler handler) {
      super(iq, handler);
      this.fragment = chatSettingFragment;
   }

   @Override
   public final void onStatusChanged(int i) {
      // Only statuses 3 and 5 queue the UI step; any other status returns without touching the
      // screen.
      if (i != 3 && i != 5) {
         return;
      }
      this.fragment.runOnUiThread(new ChatSettingFragment$11$1(this));
   }
}
