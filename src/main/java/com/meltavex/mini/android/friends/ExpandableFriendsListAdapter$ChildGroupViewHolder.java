/*
 * Keeps the views of a room-layout child row in the row's tag, so recycled rows are rebound
 * without lookups; getChildView fills every field after inflating.
 */
package com.meltavex.mini.android.friends;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavex.mini.android.chat.view.ChatGroupHeadView;

class ExpandableFriendsListAdapter$ChildGroupViewHolder {
    ChatGroupHeadView avatarView;
    TextView countView;
    private ExpandableFriendsListAdapter adapter;
    ImageView badgeIcon;
    View bottomDivider;
    View topDivider;
    TextView nameView;

    ExpandableFriendsListAdapter$ChildGroupViewHolder(ExpandableFriendsListAdapter expandableFriendsListAdapter) {
    }
}
