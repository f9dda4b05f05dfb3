/*
 * Click listener for the add cell of the member grid.
 */
package com.meltavex.mini.android.chat;

import android.view.View;

import com.meltavex.mobile.android.network.talk.db.MessageSource;

class ChatSettingFragment$GroupMembersAdapter$3 implements View.OnClickListener {
   private ChatSettingFragment$GroupMembersAdapter adapter;

   ChatSettingFragment$GroupMembersAdapter$3(ChatSettingFragment$GroupMembersAdapter groupMembersAdapter) {
      this.adapter = groupMembersAdapter;
   }

   @Override
   public void onClick(View view) {
      // needsReload is set before leaving, so the next onResume queues a database reload and
      // initView rebuilds the member list.
      this.adapter.fragment.needsReload = true;
      // A group opens ChatContactContentFragment with the room, and a single chat opens it with
      // the contact. Any other source type only sets the flag.
      if (this.adapter.fragment.sourceType == MessageSource.GROUP) {
         ChatContactContentFragment.startWithRoom(this.adapter.fragment.activity, this.adapter.fragment.room);
      } else if (this.adapter.fragment.sourceType == MessageSource.SINGLE) {
         ChatContactContentFragment.startWithContact(this.adapter.fragment.activity, this.adapter.fragment.contact);
      }
   }
}
