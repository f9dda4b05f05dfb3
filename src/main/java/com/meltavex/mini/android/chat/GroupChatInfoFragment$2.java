/*
 * Database request that loads the members of the current room and turns them into grid items.
 * dbOperation reads the contacts of the static GroupChatInfoFragment.currentRoom, which must be
 * set before this request runs. onDbOperationFinish then appends one GroupMemberItem per contact
 * to the members list it shares with the fragment. Last, it schedules the adapter update through
 * runOnUiThread.
 */
package com.meltavex.mini.android.chat;

import com.meltavex.mobile.android.network.talk.db.GroupDao;
import com.meltavex.mobile.android.network.talk.db.module.Contact;
import com.meltavex.mobile.android.network.talk.eventhandler.DBRequest;

import java.util.ArrayList;
import java.util.List;

class GroupChatInfoFragment$2 extends DBRequest<List<Contact>, Object> {
    final GroupChatInfoFragment fragment;
    final ArrayList members;
    final GroupChatInfoFragment$GroupMembersAdapter adapter;

    GroupChatInfoFragment$2(GroupChatInfoFragment f, Object arg0, ArrayList m, GroupChatInfoFragment$GroupMembersAdapter a) {
        super(null);
        fragment = f;
        members = m;
        adapter = a;
    }

    private static List<Contact> loadContacts() {
        List<Contact> dataEngineList = GroupDao.getMembers(GroupChatInfoFragment.currentRoom);
        return dataEngineList;
    }

    private void addMembers(List<Contact> result) {
        for (Contact contact : result) {
            // Contact user ids must be numeric strings, or Long.parseLong throws
            // NumberFormatException. The for-each loop also needs a non-null result.
            GroupMemberItem item = new GroupMemberItem(Long.parseLong(contact.userId), contact.userName,
                    contact.headUrl);
            this.members.add(item);
        }
        fragment.runOnUiThread(new GroupChatInfoFragment$2$1(this));
    }

    @Override
    public List<Contact> dbOperation(Object param) {
        return loadContacts();
    }

    @Override
    public void onDbOperationFinish(Object param, List<Contact> result) {
        addMembers(result);
    }
}
