/*
 * Click handler for an avatar in the selected strip; it deselects that friend. It removes the uid
 * from selectedUids and the FriendItem from selectedItems before calling refreshSelectedBar, which
 * rebuilds the strip from selectedItems. It then marks the uid unchecked in checkedUidMap and
 * redraws the main list so that row's check clears.
 */
package com.meltavex.mini.android.friends.blacklist;

import android.view.View;

import com.meltavex.mini.android.chat.FriendSelectMemberItem;

class AddToBlackListFragment$SelectContactGridAdapter$1 implements View.OnClickListener {
    private FriendSelectMemberItem item;
    private AddToBlackListFragment$SelectContactGridAdapter adapter;

    AddToBlackListFragment$SelectContactGridAdapter$1(AddToBlackListFragment$SelectContactGridAdapter selectContactGridAdapter, FriendSelectMemberItem friendSelectMemberItem) {
        this.adapter = selectContactGridAdapter;
        this.item = friendSelectMemberItem;
    }

    @Override
    public void onClick(View view) {
        this.adapter.items.remove(this.item);
        this.adapter.fragment.selectedUids.remove(Long.valueOf(this.item.getUid()));
        this.adapter.fragment.removeSelectedByUid(this.item.getUid());
        this.adapter.fragment.refreshSelectedBar();
        this.adapter.fragment.dataHolder.checkedUidMap.put(Long.valueOf(this.item.getUid()), Boolean.valueOf(false));
        this.adapter.fragment.friendAdapter.notifyDataSetChanged();
    }
}
