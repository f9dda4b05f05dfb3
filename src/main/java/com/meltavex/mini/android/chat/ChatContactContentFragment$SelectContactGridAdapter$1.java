/*
 * Click listener on a selected contact's photo in the selection strip that deselects that contact.
 * It removes the item from the strip and the uid from the fragment's selected ids, contacts and
 * checked map, then refreshes both the strip and the friend list.
 */
package com.meltavex.mini.android.chat;

import android.view.View;

class ChatContactContentFragment$SelectContactGridAdapter$1 implements View.OnClickListener {
    private FriendSelectMemberItem item;
    private ChatContactContentFragment$SelectContactGridAdapter adapter;

    ChatContactContentFragment$SelectContactGridAdapter$1(ChatContactContentFragment$SelectContactGridAdapter adapter, FriendSelectMemberItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    public final void onClick(View v) {
        this.adapter.items.remove(this.item);
        // The uid is boxed so the removal matches by value; selectedContacts is matched by the uid
        // as a string on the next line.
        this.adapter.fragment.selectedIds.remove(Long.valueOf(this.item.getUid()));
        ChatContactContentFragment.removeContactById(this.adapter.fragment.selectedContacts, String.valueOf(this.item.getUid()));
        this.adapter.fragment.updateSelectedView();
        this.adapter.fragment.dataHolder.checkedUidMap.put(this.item.getUid(), false);
        this.adapter.fragment.friendAdapter.notifyDataSetChanged();
    }
}
