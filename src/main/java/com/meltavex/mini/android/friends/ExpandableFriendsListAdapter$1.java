/*
 * Toggles a group when its header is clicked and swaps the row's arrow to match the state
 * getGroupView would draw.
 */
package com.meltavex.mini.android.friends;

import android.view.View;

import com.meltavex.mini.android.R;

class ExpandableFriendsListAdapter$1 implements View.OnClickListener {
    private ExpandableFriendsListAdapter adapter;
    private int groupPosition;
    private ExpandableFriendsListAdapter$ViewHolderGroup holder;

    ExpandableFriendsListAdapter$1(ExpandableFriendsListAdapter expandableFriendsListAdapter, int i, ExpandableFriendsListAdapter$ViewHolderGroup viewHolderGroup) {
        this.adapter = expandableFriendsListAdapter;
        this.groupPosition = i;
        this.holder = viewHolderGroup;
    }

    @Override
    public void onClick(View view) {
        // An expanded group is collapsed and gets the unfold arrow; returning here keeps the
        // expand steps below from running.
        if (this.adapter.listView.isGroupExpanded(this.groupPosition)) {
            this.adapter.listView.collapseGroup(this.groupPosition);
            this.holder.arrowIcon.setImageResource(R.drawable.arrow_unfold);
            return;
        }
        this.adapter.listView.expandGroup(this.groupPosition);
        this.holder.arrowIcon.setImageResource(R.drawable.arrow_retract);
        // After expanding, the group is selected so the list scrolls to its header.
        this.adapter.listView.setSelectedGroup(this.groupPosition);
    }
}
