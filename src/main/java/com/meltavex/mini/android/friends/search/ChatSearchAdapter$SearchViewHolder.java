/*
 * View holder for friend, group, public account and session rows. init looks up the row's child
 * views once after inflation, and clear hides the optional views before each bind.
 */
package com.meltavex.mini.android.friends.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavex.mini.android.chat.view.ChatGroupHeadView;

class ChatSearchAdapter$SearchViewHolder {
    private ChatSearchAdapter adapter;
    ChatGroupHeadView headView;
    ImageView muteIcon;
    ImageView statusIcon;
    TextView nameView;
    TextView timeView;
    TextView contentView;
    View dividerView;

    private ChatSearchAdapter$SearchViewHolder(ChatSearchAdapter adapter) {
    }

    ChatSearchAdapter$SearchViewHolder(ChatSearchAdapter adapter, byte b) {
        this(adapter);
    }

    /**
     * Only the status, time and content views are hidden; each binding path sets the name, head
     * and other views itself.
     */
    public final void clear() {
        this.statusIcon.setVisibility(View.GONE);
        this.timeView.setVisibility(View.GONE);
        this.contentView.setVisibility(View.GONE);
    }

    /**
     * Must run on the freshly inflated row before any bind; each lookup is cast, so the layout
     * must hold views of these types.
     */
    public final void init(View view) {
        this.headView = (ChatGroupHeadView) view.findViewById(2131298390);
        this.statusIcon = (ImageView) view.findViewById(2131301599);
        this.nameView = (TextView) view.findViewById(2131296982);
        this.timeView = (TextView) view.findViewById(2131296981);
        this.contentView = (TextView) view.findViewById(2131296980);
        this.muteIcon = (ImageView) view.findViewById(2131298109);
        this.dividerView = view.findViewById(2131297721);
    }
}
