/*
 * Holds the load-more row's arrow image, which getView assigns after inflating and redraws on
 * every bind.
 */
package com.meltavex.mini.android.friends.search;

import android.widget.ImageView;

class ChatSearchAdapter$LoadMoreItemHolder {
    private ChatSearchAdapter adapter;
    ImageView arrowIcon;

    ChatSearchAdapter$LoadMoreItemHolder(ChatSearchAdapter adapter) {
    }
}
