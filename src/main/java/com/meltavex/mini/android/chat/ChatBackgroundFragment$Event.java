/*
 * Holds the options dialog's click listener and the item it acts on. onItemClick and the
 * download-finished runnable set selectedItem just before showing the dialog.
 */
package com.meltavex.mini.android.chat;

import android.widget.AdapterView;

class ChatBackgroundFragment$Event {
    AdapterView.OnItemClickListener itemClickListener;
    final ChatBackgroundFragment fragment;
    ChatBackgroundFragment$RecommendBgItem selectedItem;

    ChatBackgroundFragment$Event(ChatBackgroundFragment chatBackgroundFragment) {
        this.fragment = chatBackgroundFragment;
        this.selectedItem = null;
        this.itemClickListener = new ChatBackgroundFragment$Event$1(this);
    }
}
