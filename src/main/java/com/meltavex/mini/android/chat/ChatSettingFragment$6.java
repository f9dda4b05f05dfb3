/*
 * Database task queued while the arguments are read. It reloads the contact for single chats, or
 * otherwise the room, and skips whichever is null.
 */
package com.meltavex.mini.android.chat;

import com.meltavex.mobile.android.network.talk.db.MessageSource;
import com.meltavex.mobile.android.network.talk.eventhandler.NoArgDBRequest;

class ChatSettingFragment$6 extends NoArgDBRequest {
   private ChatSettingFragment fragment;

   ChatSettingFragment$6(ChatSettingFragment chatSettingFragment) {
      super();
      this.fragment = chatSettingFragment;
   }

   @Override
   public final void dbOperation() {
      // A SINGLE source with a null contact falls through to the room check.
      if (this.fragment.sourceType == MessageSource.SINGLE && this.fragment.contact != null) {
         this.fragment.contact.reload();
      } else if (this.fragment.room != null) {
         this.fragment.room.reload();
      }
   }
}
