/*
 * Binds the common feed layout for a shared-blog chat message. It sets a direction-based
 * background, the headline, the title rendered as rich text into the author view, the content as
 * rich text, and the listeners. Both the whole card and the author view get a click listener that
 * opens the blog, and a long press shows the adapter's audio menu. createLongClickListener returns
 * null, and bindView does not call it.
 */
package com.meltavex.mini.android.chat.utils;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.chat.ChatListAdapter;
import com.meltavex.mini.android.chat.FeedDataModel;
import com.meltavex.mini.android.ui.base.resources.ThemeManager;
import com.meltavex.mini.android.utils.CustomLinkMovementMethod;

public class ChatItemFacade_FeedBlog extends ChatItemFacade_Feed {
    @Override
    protected final View.OnLongClickListener createLongClickListener(FeedDataModel feedDataModel, ChatListAdapter chatListAdapter) {
        return null;
    }

    @Override
    public final View.OnClickListener createItemClickListener(FeedDataModel feedDataModel, ChatListAdapter chatListAdapter) {
        return new ChatItemFacade_FeedBlog$1(this, feedDataModel, chatListAdapter);
    }

    @Override
    public final void bindView(View view, FeedDataModel feedDataModel, ChatListAdapter chatListAdapter) {
        View findViewById = view.findViewById(R.id.chat_item_common_feed_layout);
        if (feedDataModel.chatMessage.isOutgoing()) {
            ThemeManager.getInstance().applyNode(findViewById, "setBackgroundDrawable", R.drawable.message_backgroud_green, Drawable.class);
        } else {
            ThemeManager.getInstance().applyNode(findViewById, "setBackgroundDrawable", R.drawable.message_backgroud_white, Drawable.class);
        }
        TextView textView = (TextView) findViewById.findViewById(R.id.chat_item_common_feed_title);
        TextView contentView = (TextView) findViewById.findViewById(R.id.chat_item_common_feed_content);
        TextView authorView = (TextView) findViewById.findViewById(R.id.chat_item_common_feed_author);
        View findViewById2 = findViewById.findViewById(R.id.feed_divider_line);
        textView.setText(feedDataModel.headline);
        findViewById2.setVisibility(View.VISIBLE);
        // The title is written into the author view, not the title view, which holds the headline.
        bindTitle(authorView, feedDataModel, chatListAdapter);
        bindContentText(contentView, feedDataModel, chatListAdapter);
        findViewById.setVisibility(View.VISIBLE);
        authorView.setMovementMethod(CustomLinkMovementMethod.getInstance());
        // This is the same view as findViewById, because a view's findViewById matches its own id
        // first.
        View findViewById3 = findViewById.findViewById(R.id.chat_item_common_feed_layout);
        // Uses the constructor that takes the message, which has the same effect as passing the
        // feed model.
        findViewById3.setOnLongClickListener(new ChatItemFacade_Feed$OnFeedLongClickImpl(chatListAdapter, feedDataModel.chatMessage));
        findViewById3.setOnClickListener(createItemClickListener(feedDataModel, chatListAdapter));
        // A second listener instance is made for the author view. Both open the same screen
        // because they capture the same model and adapter.
        authorView.setOnClickListener(createItemClickListener(feedDataModel, chatListAdapter));
    }
}
