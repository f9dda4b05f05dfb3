/*
 * Response handler for the common-group flag request that the settings fragment builds for its
 * room. A reply goes through applyConfig, so the superclass applies it before the success UI step
 * is queued. An error runs the superclass error handling and then queues the failure step. Both
 * steps go through the fragment's runOnUiThread, so view changes happen on the main thread.
 */
package com.meltavex.mini.android.chat;

import com.meltavex.mobile.android.network.talk.actions.action.responsable.NotifyGroupConfig;
import com.meltavex.mobile.android.network.talk.db.module.Room;
import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mobile.android.network.talk.xmpp.node.Iq;

class ChatSettingFragment$10 extends NotifyGroupConfig {
   final ChatSettingFragment fragment;

   ChatSettingFragment$10(ChatSettingFragment chatSettingFragment, Room room) {
      super(room);
      this.fragment = chatSettingFragment;
   }

   private void handleError(Iq iq) {
      super.onError(iq);
      this.fragment.runOnUiThread(new ChatSettingFragment$10$2(this, iq));
   }

   @Override
   public final void onResponse(XMPPNode xmppNode) {
      // Routing the reply through the overridden applyConfig keeps the superclass work and the UI
      // step in one place.
      applyConfig((Iq) xmppNode);
   }

   @Override
   public final void applyConfig(Iq iq) {
      super.applyConfig(iq);
      this.fragment.runOnUiThread(new ChatSettingFragment$10$1(this));
   }

   @Override
   public final void onError(XMPPNode xmppNode) {
      Iq iq = (Iq) xmppNode;
      super.onError(iq);
      this.fragment.runOnUiThread(new ChatSettingFragment$10$2(this, iq));
   }
}
