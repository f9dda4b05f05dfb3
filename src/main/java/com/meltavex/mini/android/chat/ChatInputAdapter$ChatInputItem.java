/*
 * One cell of the chat input panel grid. It is either an action with an icon, a label and a click
 * listener, marked TYPE_ITEM, or a blank filler marked TYPE_EMPTY by the no-argument constructor.
 */
package com.meltavex.mini.android.chat;

import android.view.View;

public class ChatInputAdapter$ChatInputItem {
    public View.OnClickListener clickListener;
    public int icon;
    public String name;
    public int type;

    public ChatInputAdapter$ChatInputItem() {
        this.type = ChatInputAdapter.TYPE_EMPTY;
    }

    public ChatInputAdapter$ChatInputItem(int icon, String name, View.OnClickListener clickListener) {
        this.icon = icon;
        this.name = name;
        this.clickListener = clickListener;
        this.type = ChatInputAdapter.TYPE_ITEM;
    }
}
