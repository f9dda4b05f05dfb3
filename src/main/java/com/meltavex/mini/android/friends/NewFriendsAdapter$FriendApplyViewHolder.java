/*
 * Holds the views of the apply header row: title, summary and button. getView fills them once when
 * it inflates the row, then stores the holder as the view's tag for reuse.
 */
package com.meltavex.mini.android.friends;

import android.widget.TextView;

import com.meltavex.mini.android.view.SelectorTextView;

class NewFriendsAdapter$FriendApplyViewHolder {
    TextView titleText;
    TextView summaryText;
    SelectorTextView inviteButton;
    private NewFriendsAdapter adapter;

    private NewFriendsAdapter$FriendApplyViewHolder(NewFriendsAdapter adapter) {
    }

    NewFriendsAdapter$FriendApplyViewHolder(NewFriendsAdapter adapter, byte flag) {
        this(adapter);
    }
}
