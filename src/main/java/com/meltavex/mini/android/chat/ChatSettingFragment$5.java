/*
 * Response handler for the room-info query sent when group settings open. A reply is passed
 * straight to the superclass process. An error runs the superclass error handling and posts a
 * toast step to the application handler. The screen refresh does not happen here; it comes from
 * the wrapping message's status 6.
 */
package com.meltavex.mini.android.chat;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mobile.android.network.talk.actions.action.responsable.QueryRoomInfo;
import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mobile.android.network.talk.xmpp.node.Iq;

class ChatSettingFragment$5 extends QueryRoomInfo {
   private ChatSettingFragment fragment;

   ChatSettingFragment$5(ChatSettingFragment chatSettingFragment) {
   }

   private void handleError(Iq iq) {
      super.onError(iq);
      RenrenApplication.getApplicationHandler().post(new ChatSettingFragment$5$1(this, iq));
   }

   @Override
   public final void process(Iq iq) {
      super.process(iq);
   }

   @Override
   public final void onResponse(XMPPNode xmppNode) {
      super.process((Iq) xmppNode);
   }

   @Override
   public final void onError(XMPPNode xmppNode) {
      Iq iq = (Iq) xmppNode;
      super.onError(iq);
      RenrenApplication.getApplicationHandler().post(new ChatSettingFragment$5$1(this, iq));
   }
}
