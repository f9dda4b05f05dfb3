/*
 * Holds the heading text view of a section separator row; getView fills it from the kind of the
 * section that follows.
 */
package com.meltavex.mini.android.friends.search;

import android.widget.TextView;

class ChatSearchAdapter$SeparatorViewHolder {
    private ChatSearchAdapter adapter;
    TextView mTextView;

    ChatSearchAdapter$SeparatorViewHolder(ChatSearchAdapter adapter) {
    }
}
