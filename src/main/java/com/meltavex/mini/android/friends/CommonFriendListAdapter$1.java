/*
 * Click listener for the toggle area of a section separator row. It keeps that section's expanded
 * flag and asks the adapter to switch the grid's layout.
 */
package com.meltavex.mini.android.friends;

import android.view.View;

class CommonFriendListAdapter$1 implements View.OnClickListener {
    private int position;

    private View view;

    private CommonFriendListAdapter adapter;

    private CommonFirstNameAdapter firstNameAdapter;

    /**
     * Starts false. bindSeparator creates a new listener on every bind, so the flag resets
     * whenever the row is rebound.
     */
    private boolean expanded;

    CommonFriendListAdapter$1(CommonFriendListAdapter commonFriendListAdapter, int i, View view, CommonFirstNameAdapter commonFirstNameAdapter) {
        this.adapter = commonFriendListAdapter;
        this.position = i;
        this.view = view;
        this.firstNameAdapter = commonFirstNameAdapter;
        this.expanded = false;
    }

    public void onClick(View view) {
        // The clicked view acts as toggleView and the stored row as rowView. The flag changes only
        // when the section has more than four names.
        this.expanded = this.adapter.toggleSection(this.position, view, this.view, this.firstNameAdapter, this.expanded);
    }
}
