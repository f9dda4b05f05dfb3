/*
 * Message wrapper for the room-info and group-config requests sent when group settings open. It
 * refreshes the screen when the message reaches status 6.
 */
package com.meltavex.mini.android.chat;

import com.meltavex.mobile.android.network.talk.ResponseActionHandler;
import com.meltavex.mobile.android.network.talk.actions.action.responsable.IqNodeMessage;
import com.meltavex.mobile.android.network.talk.xmpp.node.Iq;

class ChatSettingFragment$ReloadNodeMessage extends IqNodeMessage {

   private ChatSettingFragment fragment;

   ChatSettingFragment$ReloadNodeMessage(ChatSettingFragment chatSettingFragment, Iq iq, ResponseActionHandler handler) {
      super(iq, handler);
      this.fragment = chatSettingFragment;
   }

   @Override
   public final void onStatusChanged(int i) {
      super.onStatusChanged(i);
      // On status 6 the room is reloaded on the callback's thread. The UI step then sets
      // needsReload and rebuilds the views, so members are loaded again from the database. A null
      // room skips both.
      if (i != 6) {
         return;
      }
      if (this.fragment.room == null) {
         return;
      }
      this.fragment.room.reload();
      this.fragment.runOnUiThread(new ChatSettingFragment$ReloadUI(this.fragment));
   }
}
