/*
 * Caches a group header's title, count and arrow views; getGroupView fills them, and the header
 * click handler swaps the arrow through this holder.
 */
package com.meltavex.mini.android.friends;

import android.widget.ImageView;
import android.widget.TextView;

class ExpandableFriendsListAdapter$ViewHolderGroup {
    private ExpandableFriendsListAdapter adapter;
    TextView titleView;
    TextView countView;
    ImageView arrowIcon;

    private ExpandableFriendsListAdapter$ViewHolderGroup(ExpandableFriendsListAdapter expandableFriendsListAdapter) {
    }

    ExpandableFriendsListAdapter$ViewHolderGroup(ExpandableFriendsListAdapter expandableFriendsListAdapter, byte b) {
        this(expandableFriendsListAdapter);
    }
}
