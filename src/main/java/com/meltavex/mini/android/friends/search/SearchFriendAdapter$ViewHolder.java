/*
 * Holder for a basic friend row: avatar, divider, status, name and subtitle texts, action icon and
 * action button. Every field is private, and the private constructor assigns nothing.
 */
package com.meltavex.mini.android.friends.search;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class SearchFriendAdapter$ViewHolder {
    private SearchFriendAdapter adapter;
    private ImageView avatarIcon;
    private View divider;
    private TextView statusText;
    private TextView nameText, subtitleText;
    private ImageView actionIcon;
    private Button actionButton;

    private SearchFriendAdapter$ViewHolder(SearchFriendAdapter searchFriendAdapter) {
    }
}
