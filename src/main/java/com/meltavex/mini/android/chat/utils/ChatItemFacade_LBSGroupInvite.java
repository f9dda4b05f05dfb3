/*
 * Binds a group-invite chat message into a list row. It shows the row's feed layout with a
 * background chosen by direction. It sets the source and content text from data2 and data3, and
 * loads the picture from data4 into a recycling image view. A click listener on the whole row
 * opens the group feed using data0.
 */
package com.meltavex.mini.android.chat.utils;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.chat.ChatListAdapter;
import com.meltavex.mini.android.chat.ChatMessageModel;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.ui.base.resources.ThemeManager;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;

public class ChatItemFacade_LBSGroupInvite extends ChatItemFacade {
    @Override // com.meltavex.mini.android.chat.utils.ChatItemFacade
    public final void bindContent(View view, ChatMessageModel chatMessageModel, ChatListAdapter chatListAdapter) {
        // The layout is made visible on every bind, since rows for this type rely on it being
        // shown.
        View layout = view.findViewById(R.id.chat_group_feed_layout);
        layout.setVisibility(View.VISIBLE);
        // Outgoing messages use the right-side reply background, and incoming ones use the mid
        // selector.
        if (chatMessageModel.isOutgoing()) {
            ThemeManager.getInstance().applyNode(layout, "setBackgroundDrawable", R.drawable.chat_feed_reply_bg_right, Drawable.class);
        } else {
            ThemeManager.getInstance().applyNode(layout, "setBackgroundDrawable", R.drawable.message_list_reply_bg_mid_selector, Drawable.class);
        }
        // These views are looked up from the row view, not from layout, so they may sit outside
        // the feed layout.
        AutoAttachRecyclingImageView autoAttachRecyclingImageView = (AutoAttachRecyclingImageView) view.findViewById(R.id.chat_group_feed_pic);
        TextView textView = (TextView) view.findViewById(R.id.chat_group_feed_source);
        TextView textView2 = (TextView) view.findViewById(R.id.chat_group_feed_content);
        MessageHistory messageHistory = chatMessageModel.getMessageHistory();
        // data2 fills the source line and data3 fills the content line.
        textView.setText(messageHistory.data2);
        textView2.setText(messageHistory.data3);
        new StringBuilder("data4 ").append(messageHistory.data4);
        LoadOptions loadOptions = new LoadOptions();
        // The same default icon is shown while loading and when loading fails.
        loadOptions.stubImage = R.drawable.chat_widget_default_icon;
        loadOptions.imageOnFail = R.drawable.chat_widget_default_icon;
        // A null data4 is passed as an empty string, so the loader never gets null. The third
        // argument is null.
        autoAttachRecyclingImageView.loadImage(messageHistory.data4 != null ? messageHistory.data4 : "", loadOptions, null);
        // The listener goes on the whole row view rather than the feed layout, and is replaced on
        // each bind.
        view.setOnClickListener(new ChatItemFacade_LBSGroupInvite$1(this, messageHistory, chatListAdapter));
    }
}
