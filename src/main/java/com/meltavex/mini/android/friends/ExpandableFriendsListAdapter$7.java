/*
 * Handles a click on a name cell in a surname grid: it logs action 10130, then scrolls so this
 * child position of the type-2 group sits just below the title layout.
 */
package com.meltavex.mini.android.friends;

import android.view.View;
import android.widget.ExpandableListView;

import com.meltavex.mini.android.utils.Methods;

class ExpandableFriendsListAdapter$7 implements View.OnClickListener {
    private ExpandableFriendsListAdapter adapter;
    private int position;

    ExpandableFriendsListAdapter$7(ExpandableFriendsListAdapter expandableFriendsListAdapter, int i) {
        this.adapter = expandableFriendsListAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        new StringBuilder("--on click name ").append(this.position);
        Methods.incrementActionLog("10130");
        int selection = this.position;
        // sectionKeys holds positions as strings, so position 5 checks for "4"; a hit resets the
        // title layout's grid to wrap height.
        boolean contains = this.adapter.sectionKeys.contains(new StringBuilder().append(this.position - 1).toString());
        if (contains) {
            ExpandableFriendsListAdapter.setSeparatorExpanded(true, this.adapter.layoutHolder.mTitleLayout, 0);
        }
        int height = this.adapter.layoutHolder.mTitleLayout.getHeight();
        // A height of 0 means the title layout is not laid out yet, so letterSideWidth stands in
        // as the offset.
        if (height == 0) {
            height = CommonFriendListLayoutHolder.letterSideWidth;
        }
        new StringBuilder("--on click setSelectionFromTop selection = ").append(selection);
        // setSelectionFromTop needs a flat position, so the child is packed within the group that
        // findSpecialGroupIndex returns (0 if none) and then flattened.
        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(this.adapter.findSpecialGroupIndex(), selection);
        int flatListPosition = this.adapter.listView.getFlatListPosition(packedPositionForChild);
        new StringBuilder("--on click setSelectionFromTop flatPosition = ").append(flatListPosition);
        this.adapter.listView.setSelectionFromTop(flatListPosition, CommonFriendListLayoutHolder.firstNameGridSpacing + height);
        new StringBuilder("--from top y==").append(height);
        this.adapter.listView.smoothScrollBy(1, 0);
        this.adapter.layoutHolder.titleLayoutParams.setMargins(0, CommonFriendListLayoutHolder.firstNameGridSpacing, 0, 0);
    }
}
