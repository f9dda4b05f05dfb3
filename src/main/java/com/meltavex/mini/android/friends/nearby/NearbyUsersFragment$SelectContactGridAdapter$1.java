/*
 * Click handler for one entry in the selected-contact grid. It removes the contact from the grid's
 * items, from the fragment's selected users and from its selected ids. It then refreshes the
 * selection view.
 */
package com.meltavex.mini.android.friends.nearby;

import android.view.View;

import com.meltavex.mini.android.chat.FriendSelectMemberItem;

class NearbyUsersFragment$SelectContactGridAdapter$1 implements View.OnClickListener {
    private NearbyUsersFragment$SelectContactGridAdapter adapter;
    private FriendSelectMemberItem item;

    NearbyUsersFragment$SelectContactGridAdapter$1(NearbyUsersFragment$SelectContactGridAdapter adapter, FriendSelectMemberItem item) {
    	this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
    	this.adapter.items.remove(this.item);
    	NearbyUsersFragment.removeUserById(this.adapter.fragment.selectedUsers, this.item.getUid());
    	this.adapter.fragment.selectedIds.remove(this.item.getUid());
    	this.adapter.fragment.updateSelectedView();
    	// Redraws the main list so that user's row reads the smaller selectedIds and shows
    	// unchecked.
    	this.adapter.fragment.listAdapter.notifyDataSetChanged();
    }

}
