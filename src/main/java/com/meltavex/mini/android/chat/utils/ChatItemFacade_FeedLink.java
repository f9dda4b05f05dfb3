/*
 * Binds the link card of a shared-link chat message inside a layout that also has audio views. The
 * audio title row and duration are hidden, and the play button is hidden for outgoing messages.
 * The inner linear layout gets the direction-based background, the title and content go through
 * rich-text binding, and the preview picture loads with the link-picture placeholder. A long press
 * shows the adapter's audio menu and a click opens the link comment screen.
 */
package com.meltavex.mini.android.chat.utils;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.chat.ChatListAdapter;
import com.meltavex.mini.android.chat.FeedDataModel;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.ui.base.resources.ThemeManager;

public class ChatItemFacade_FeedLink extends ChatItemFacade_FeedPhoto {
    @Override
    public final View.OnClickListener createItemClickListener(FeedDataModel feedDataModel, ChatListAdapter chatListAdapter) {
        return new ChatItemFacade_FeedLink$1(this, feedDataModel, chatListAdapter);
    }

    @Override
    public final void bindView(View view, FeedDataModel feedDataModel, ChatListAdapter chatListAdapter) {
        View findViewById = view.findViewById(R.id.link_common_feed_layout);
        findViewById.setVisibility(View.VISIBLE);
        // The background goes on this inner layout, while link_common_feed_layout itself only has
        // its visibility set.
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.in_link_common_feed_layout);
        if (feedDataModel.chatMessage.isOutgoing()) {
            ThemeManager.getInstance().applyNode(linearLayout, "setBackgroundDrawable", R.drawable.message_backgroud_green, Drawable.class);
        } else {
            ThemeManager.getInstance().applyNode(linearLayout, "setBackgroundDrawable", R.drawable.message_backgroud_white, Drawable.class);
        }
        TextView textView = (TextView) findViewById.findViewById(R.id.link_title);
        TextView contentView = (TextView) findViewById.findViewById(R.id.link_content);
        View findViewById2 = findViewById.findViewById(R.id.feed_divider_line);
        ((RelativeLayout) findViewById.findViewById(R.id.audio_title_layout)).setVisibility(View.GONE);
        // The play button is hidden only for outgoing messages; for incoming ones this bind leaves
        // its visibility as it was.
        if (feedDataModel.chatMessage.isOutgoing()) {
            ((ImageView) findViewById.findViewById(R.id.audio_play_button)).setVisibility(View.GONE);
        }
        findViewById2.setVisibility(View.VISIBLE);
        bindTitle(textView, feedDataModel, chatListAdapter);
        bindContentText(contentView, feedDataModel, chatListAdapter);
        AutoAttachRecyclingImageView autoAttachRecyclingImageView = (AutoAttachRecyclingImageView) findViewById.findViewById(R.id.right_img);
        LoadOptions loadOptions = new LoadOptions();
        loadOptions.stubImage = R.drawable.chat_link_picture;
        loadOptions.imageOnFail = R.drawable.chat_link_picture;
        // A null or empty picture URL loads "" with the placeholder as both the stub and the
        // failure image.
        autoAttachRecyclingImageView.loadImage(!TextUtils.isEmpty(feedDataModel.getPicUrl()) ? feedDataModel.getPicUrl() : "", loadOptions, null);
        // Turned off after the rich text is set, so the content view itself does not take clicks.
        contentView.setClickable(false);
        // This is the same view as findViewById, because a view's findViewById matches its own id
        // first.
        View findViewById3 = findViewById.findViewById(R.id.link_common_feed_layout);
        findViewById3.setOnLongClickListener(new ChatItemFacade_Feed$OnFeedLongClickImpl(chatListAdapter, feedDataModel));
        // The click listener comes from this class's override and opens the link comment screen.
        findViewById3.setOnClickListener(createItemClickListener(feedDataModel, chatListAdapter));
        ((TextView) findViewById.findViewById(R.id.audio_duration_time)).setVisibility(View.GONE);
    }
}
