/*
 * Forwards clicks on a surname separator's toggle button to the adapter's
 * toggleSeparatorExpansion, with one instance per bound separator row.
 */
package com.meltavex.mini.android.friends;

import android.view.View;

class ExpandableFriendsListAdapter$2 implements View.OnClickListener {
    private ExpandableFriendsListAdapter adapter;
    private int position;
    private View separatorView;
    private ExpandableFirstNameAdapter nameAdapter;
    private boolean expanded;

    ExpandableFriendsListAdapter$2(ExpandableFriendsListAdapter expandableFriendsListAdapter, int i, View view, ExpandableFirstNameAdapter expandableFirstNameAdapter) {
        this.adapter = expandableFriendsListAdapter;
        this.position = i;
        this.separatorView = view;
        this.nameAdapter = expandableFirstNameAdapter;
        this.expanded = false;
    }

    @Override
    public void onClick(View view) {
        // The returned flag is kept for the next click; the first click starts from false, as set
        // in the constructor.
        this.expanded = this.adapter.toggleSeparatorExpansion(this.position, view, this.separatorView, this.nameAdapter, this.expanded);
    }
}
