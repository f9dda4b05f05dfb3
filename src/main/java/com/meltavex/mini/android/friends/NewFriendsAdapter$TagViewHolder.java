/*
 * Holds the title view of a tag row. getView sets it once when inflating the row, then reads it
 * back from the view's tag to set the fixed title.
 */
package com.meltavex.mini.android.friends;

import android.widget.TextView;

class NewFriendsAdapter$TagViewHolder {
    private NewFriendsAdapter adapter;
    TextView titleText;

    private NewFriendsAdapter$TagViewHolder(NewFriendsAdapter adapter) {
    }

    NewFriendsAdapter$TagViewHolder(NewFriendsAdapter adapter, byte flag) {
        this(adapter);
    }
}
