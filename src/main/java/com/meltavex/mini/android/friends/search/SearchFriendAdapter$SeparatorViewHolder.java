/*
 * Holder for a separator row; only mTextView is visible to other classes in the package, and the
 * constructor sets no field.
 */
package com.meltavex.mini.android.friends.search;

import android.widget.ImageView;
import android.widget.TextView;

class SearchFriendAdapter$SeparatorViewHolder {
    private SearchFriendAdapter adapter;
    private ImageView leftIcon;
    private ImageView rightIcon;
    TextView mTextView;

    SearchFriendAdapter$SeparatorViewHolder(SearchFriendAdapter searchFriendAdapter) {
    }
}
