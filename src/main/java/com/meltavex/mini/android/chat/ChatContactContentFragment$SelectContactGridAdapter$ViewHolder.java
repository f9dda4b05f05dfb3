/*
 * Per-row view cache for the selection grid adapter: it holds the photo view so getView can reuse
 * a recycled row through its tag instead of looking the view up again.
 */
package com.meltavex.mini.android.chat;

import com.meltavex.mini.android.img.recycling.view.RoundedImageView;

class ChatContactContentFragment$SelectContactGridAdapter$ViewHolder {
    private ChatContactContentFragment$SelectContactGridAdapter adapter;
    RoundedImageView photoView;

    private ChatContactContentFragment$SelectContactGridAdapter$ViewHolder(ChatContactContentFragment$SelectContactGridAdapter adapter) {
    }

    ChatContactContentFragment$SelectContactGridAdapter$ViewHolder(ChatContactContentFragment$SelectContactGridAdapter adapter, byte b) {
        this(adapter);
    }
}
