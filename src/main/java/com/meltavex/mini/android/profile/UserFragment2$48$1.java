/*
 * UI-thread runnable that fills the profile's group row from the first group of a group-list
 * response. It makes the row visible, sets the name, and chooses the action view's label and click
 * handler from the joined flag. The id, type and name fields are read later by the three click
 * listeners, so they must stay set for as long as those listeners are attached.
 */
package com.meltavex.mini.android.profile;

import android.view.View;

class UserFragment2$48$1 implements Runnable {
    final UserFragment2$48 owner;
    final long groupId;
    final int groupType;
    final String groupName;
    /**
     * Only the value 1 counts as joined; any other number gets the join action.
     */
    private int hasJoined;

    UserFragment2$48$1(UserFragment2$48 owner, String groupName, int joined, long groupId, int groupType) {
        this.owner = owner;
        this.groupName = groupName;
        this.hasJoined = joined;
        this.groupId = groupId;
        this.groupType = groupType;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.owner.fragment.groupTitleText.setVisibility(View.VISIBLE);
        this.owner.fragment.groupLayout.setVisibility(View.VISIBLE);
        this.owner.fragment.firstGroupName.setText(this.groupName);
        // Joined groups get a label and a handler that opens a chat. Any other value gets a
        // different label and a handler that opens the join-reason screen.
        if (this.hasJoined == 1) {
            this.owner.fragment.groupActionView.setText("\u804a\u5929");
            this.owner.fragment.groupActionView.setOnClickListener(new UserFragment2$48$1$1(this));
        } else {
            this.owner.fragment.groupActionView.setText("\u52a0\u5165");
            this.owner.fragment.groupActionView.setOnClickListener(new UserFragment2$48$1$2(this));
        }
        // The row-wide click listener is set in both branches, so tapping outside the action view
        // always opens the group feed.
        this.owner.fragment.groupLayout.setOnClickListener(new UserFragment2$48$1$3(this));
    }
}
