/*
 * Click handler on a selected friend's avatar that deselects that friend. It removes the member
 * from the grid, the uid from selectedUids and the matching FriendItem from selectedItems, redraws
 * the bar, and marks the uid false in checkedUidMap so the main list's check clears.
 */
package com.meltavex.mini.android.friends;

import android.view.View;

import com.meltavex.mini.android.chat.FriendSelectMemberItem;

import java.util.Iterator;

class ShiledFriendListFragement$SelectContactGridAdapter$1 implements View.OnClickListener {
    private ShiledFriendListFragement$SelectContactGridAdapter adapter;
    private FriendSelectMemberItem item;

    ShiledFriendListFragement$SelectContactGridAdapter$1(ShiledFriendListFragement$SelectContactGridAdapter adapter,
            FriendSelectMemberItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        this.adapter.selectedMembers.remove(this.item);
        // A long argument cannot narrow to int, so this is remove(Object), which removes the uid
        // by value rather than by index.
        this.adapter.fragment.selectedUids.remove(this.item.getUid());
        FriendItem tempItem = null;
        Iterator<FriendItem> iter = this.adapter.fragment.selectedItems.iterator();
        while (iter.hasNext()) {
            FriendItem toRemove = iter.next();
            // Keeps the last match. If nothing matches, tempItem stays null and the removal below
            // finds nothing to remove.
            if (toRemove.uid == this.item.getUid()) {
                tempItem = toRemove;
            }
        }
        this.adapter.fragment.selectedItems.remove(tempItem);
        this.adapter.fragment.updateSelectedView();
        this.adapter.fragment.dataHolder.checkedUidMap.put(this.item.getUid(), false);
        this.adapter.fragment.friendAdapter.notifyDataSetChanged();
    }
}
