/*
 * View holder that keeps a row's root view in itemView, null until it is set.
 */
package com.meltavex.mini.android.chat;

import android.view.View;

public class ChatListAdapter$ChatViewHolder {
    public View itemView = null;
}
