/*
 * Holder for the views of a friend-group header row, with package-private fields meant for direct
 * assignment. The constructor does no work, so every field starts null.
 */
package com.meltavex.mini.android.friends.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavex.mini.android.chat.view.ChatGroupHeadView;

class SearchFriendAdapter$FriendGroupViewHolder {
    private SearchFriendAdapter adapter;
    ImageView arrowIcon;
    TextView groupTitle;
    View divider;
    TextView countText;
    View smallDivider;
    ChatGroupHeadView headView;
    TextView nameText;

    SearchFriendAdapter$FriendGroupViewHolder(SearchFriendAdapter searchFriendAdapter) {
    }
}
