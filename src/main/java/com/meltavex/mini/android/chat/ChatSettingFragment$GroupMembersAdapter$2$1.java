/*
 * Response handler for removing members from a group, built with the room and a list of user id
 * strings. A reply goes through removeMembers, so the superclass applies the removal before the
 * progress-bar step is posted. An error runs the superclass error handling and then posts the
 * failure step. Both steps are posted to the application handler.
 */
package com.meltavex.mini.android.chat;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mobile.android.network.talk.actions.action.responsable.KickSomeone;
import com.meltavex.mobile.android.network.talk.db.module.Room;
import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mobile.android.network.talk.xmpp.node.Iq;

import java.util.List;

class ChatSettingFragment$GroupMembersAdapter$2$1 extends KickSomeone {
   final ChatSettingFragment$GroupMembersAdapter$2 outer;

   ChatSettingFragment$GroupMembersAdapter$2$1(ChatSettingFragment$GroupMembersAdapter$2 p, Room room, List list) {
      super(room, list);
      this.outer = p;
   }

   private void handleError(Iq iq) {
      super.onError(iq);
      RenrenApplication.getApplicationHandler().post(new ChatSettingFragment$GroupMembersAdapter$2$1$2(this, iq));
   }

   @Override
   public final void onResponse(XMPPNode xmppNode) {
      // Routing the reply through the overridden removeMembers keeps the superclass step and the
      // UI step in one place.
      removeMembers((Iq) xmppNode);
   }

   @Override
   public final void removeMembers(Iq iq) {
      super.removeMembers(iq);
      RenrenApplication.getApplicationHandler().post(new ChatSettingFragment$GroupMembersAdapter$2$1$1(this));
   }

   @Override
   public final void onError(XMPPNode xmppNode) {
      Iq iq = (Iq) xmppNode;
      super.onError(iq);
      RenrenApplication.getApplicationHandler().post(new ChatSettingFragment$GroupMembersAdapter$2$1$2(this, iq));
   }
}
