/*
 * Database task queued on resume when needsReload is set. It reloads the room for groups or the
 * contact otherwise, and logs names before and after. On the UI thread it then rebuilds the views
 * and title and clears needsReload.
 */
package com.meltavex.mini.android.chat;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mobile.android.network.talk.db.MessageSource;
import com.meltavex.mobile.android.network.talk.eventhandler.SampleDBUIRequest;

class ChatSettingFragment$7 extends SampleDBUIRequest {
   private ChatSettingFragment fragment;

   ChatSettingFragment$7(ChatSettingFragment chatSettingFragment) {
      super();
      this.fragment = chatSettingFragment;
   }

   @Override
   public void dbOperation() {
      if (this.fragment.sourceType == MessageSource.GROUP) {
         Methods.logDebugMessage(null, "screen", "room name before --" + this.fragment.room.roomName);
         this.fragment.room.reload();
         Methods.logDebugMessage(null, "screen", "room name after --" + this.fragment.room.roomName);
         return;
      }
      this.fragment.contact.reload();
      Methods.logDebugMessage(null, "screen", "room name--" + this.fragment.contact.userName);
   }

   @Override
   public void onDbOperationFinishInUI() {
      // initView runs while needsReload is still true, so for a group it queues a fresh member
      // load from the database before the flag is cleared.
      this.fragment.initView();
      this.fragment.updateTitle();
      this.fragment.needsReload = false;
   }
}
