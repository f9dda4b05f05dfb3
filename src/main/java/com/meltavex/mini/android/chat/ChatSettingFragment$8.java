/*
 * Database task that loads a group's members and turns them into grid items. dbOperation reads the
 * room's members into a new list. onDbOperationFinish stores that list as the fragment's contacts
 * and refills targetItems with one item per member. It then queues the UI step that hands
 * targetItems to the adapter.
 */
package com.meltavex.mini.android.chat;

import com.meltavex.mobile.android.network.talk.db.GroupDao;
import com.meltavex.mobile.android.network.talk.db.module.Contact;
import com.meltavex.mobile.android.network.talk.eventhandler.DBRequest;

import java.util.ArrayList;

class ChatSettingFragment$8 extends DBRequest {
   final ChatSettingFragment fragment;
   /**
    * This is the list that initView created. It is cleared and refilled here, and then setData
    * appends its add, remove and padding cells to the same list.
    */
   final ArrayList targetItems;

   ChatSettingFragment$8(ChatSettingFragment chatSettingFragment, Object obj, ArrayList arrayList) {
      super(null);
      this.fragment = chatSettingFragment;
      this.targetItems = arrayList;
   }

   private ArrayList<Contact> loadMembers() {
      return new ArrayList<Contact>(GroupDao.getRoomMembers(this.fragment.room));
   }

   private void applyMembers(ArrayList<Contact> arrayList) {
      this.targetItems.clear();
      this.fragment.contacts = arrayList;
      for (Contact contact : arrayList) {
         GroupMemberItem item = new GroupMemberItem(Long.parseLong(contact.userId), contact.userName, contact.headUrl);
         this.targetItems.add(item);
      }
      this.fragment.runOnUiThread(new ChatSettingFragment$8$1(this));
   }

   @Override
   public Object dbOperation(Object obj) {
      return new ArrayList<Contact>(GroupDao.getRoomMembers(this.fragment.room));
   }

   @Override
   public void onDbOperationFinish(Object obj, Object obj2) {
      ArrayList<Contact> arrayList = (ArrayList<Contact>) obj2;
      this.targetItems.clear();
      this.fragment.contacts = arrayList;
      for (Contact contact : arrayList) {
         // Each user id must parse as a long. If one fails, the loop throws and the UI step is
         // never queued.
         GroupMemberItem item = new GroupMemberItem(Long.parseLong(contact.userId), contact.userName, contact.headUrl);
         this.targetItems.add(item);
      }
      this.fragment.runOnUiThread(new ChatSettingFragment$8$1(this));
   }
}
