/*
 * Handles a click on a name cell by scrolling the outer friend list to that entry, then resets the
 * top margin of the floating title.
 */
package com.meltavex.mini.android.friends;

import android.view.View;

import com.meltavex.mini.android.utils.Methods;

class CommonFriendListAdapter$2 implements View.OnClickListener {
    private int position;
    private CommonFriendListAdapter adapter;

    CommonFriendListAdapter$2(CommonFriendListAdapter commonFriendListAdapter, int i) {
        this.adapter = commonFriendListAdapter;
        this.position = i;
    }

    public void onClick(View view) {
        Methods.logInfo("", "--on click name " + this.position);
        Methods.incrementActionLog("10130");
        // The target is position plus the list's header view count, minus 1. Example: position 5
        // with one header view gives 5.
        int headerViewsCount = (this.position + this.adapter.listView.getHeaderViewsCount())-1;
        // If the entry before this one is a stored group position, the list selects that row
        // directly and the pinned title is switched with updateSectionLayout(true, ...), which
        // makes its grid fill the parent, clears the background and shows the down arrow.
        if (this.adapter.headerKeys.contains(""+(this.position-1))) {
            this.adapter.listView.setSelection(headerViewsCount);
            CommonFriendListAdapter.updateSectionLayout(true, this.adapter.layoutHolder.headerLayout, this.adapter.layoutHolder.mTitleLayout, 0);
        } else {
            int height = this.adapter.layoutHolder.mTitleLayout.getHeight();
            // A height of 0 means the title has not been measured yet, so letterSideWidth is used
            // as the offset instead.
            int i = height == 0 ? CommonFriendListLayoutHolder.letterSideWidth : height;
            // In the example, row 6 is placed y pixels below the top so the floating title does
            // not cover it.
            this.adapter.listView.setSelectionFromTop(headerViewsCount + 1, i);
            Methods.logInfo("", "--from top y==" + i);
        }
        // Moves the list by one pixel over zero milliseconds after the jump.
        this.adapter.listView.smoothScrollBy(1, 0);
        this.adapter.layoutHolder.titleLayoutParams.setMargins(0, 0, 0, 0);
    }
}
