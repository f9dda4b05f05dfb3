/*
 * Holder for the load-more row's icon and progress bar; its constructor assigns nothing, so both
 * start null.
 */
package com.meltavex.mini.android.friends.search;

import android.widget.ImageView;
import android.widget.ProgressBar;

class SearchFriendAdapter$LoadMoreItemHolder {
    private SearchFriendAdapter adapter;
    ImageView loadIcon;
    ProgressBar progressBar;

    SearchFriendAdapter$LoadMoreItemHolder(SearchFriendAdapter searchFriendAdapter) {
    }
}
