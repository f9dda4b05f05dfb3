/*
 * Binds the album card of a shared-album chat message. It sets a direction-based background, the
 * headline, the content, the title text in the image-count view and the cover picture. It then
 * attaches a long press that shows the audio menu and a click that opens the album. The class
 * extends the photo feed item and replaces that item's click listener.
 */
package com.meltavex.mini.android.chat.utils;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.chat.ChatListAdapter;
import com.meltavex.mini.android.chat.FeedDataModel;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.ui.base.resources.ThemeManager;

public class ChatItemFacade_FeedAlbum extends ChatItemFacade_FeedPhoto {
    @Override
    public final View.OnClickListener createItemClickListener(FeedDataModel feedDataModel, ChatListAdapter chatListAdapter) {
        return new ChatItemFacade_FeedAlbum$1(this, feedDataModel, chatListAdapter);
    }

    @Override
    public final void bindView(View view, FeedDataModel feedDataModel, ChatListAdapter chatListAdapter) {
        View findViewById = view.findViewById(R.id.chat_item_album_layout);
        // Forced visible on each bind.
        findViewById.setVisibility(View.VISIBLE);
        if (feedDataModel.chatMessage.isOutgoing()) {
            ThemeManager.getInstance().applyNode(findViewById, "setBackgroundDrawable", R.drawable.message_backgroud_green, Drawable.class);
        } else {
            ThemeManager.getInstance().applyNode(findViewById, "setBackgroundDrawable", R.drawable.message_backgroud_white, Drawable.class);
        }
        TextView textView = (TextView) findViewById.findViewById(R.id.album_title);
        TextView contentView = (TextView) findViewById.findViewById(R.id.album_content);
        TextView imageCountView = (TextView) findViewById.findViewById(R.id.album_image_count);
        View findViewById2 = findViewById.findViewById(R.id.feed_divider_line);
        textView.setText(feedDataModel.headline);
        contentView.setVisibility(View.VISIBLE);
        findViewById2.setVisibility(View.VISIBLE);
        AutoAttachRecyclingImageView autoAttachRecyclingImageView = (AutoAttachRecyclingImageView) findViewById.findViewById(R.id.album_image);
        LoadOptions loadOptions = new LoadOptions();
        loadOptions.stubImage = R.drawable.chat_link_picture;
        loadOptions.imageOnFail = R.drawable.chat_link_picture;
        // A null or empty picture URL loads "" instead, with the link-picture drawable as both the
        // stub and the failure image.
        autoAttachRecyclingImageView.loadImage(!TextUtils.isEmpty(feedDataModel.getPicUrl()) ? feedDataModel.getPicUrl() : "", loadOptions, null);
        contentView.setText(feedDataModel.getContent());
        // The image-count view is filled from getTitle, not from a count field.
        imageCountView.setText(feedDataModel.getTitle());
        // The arrow is shown and the share count hidden on every bind, whatever the model holds.
        findViewById.findViewById(R.id.right_arrow).setVisibility(View.VISIBLE);
        findViewById.findViewById(R.id.chat_item_share_count).setVisibility(View.GONE);
        // This looks up chat_item_album_layout inside itself. A view's findViewById matches the
        // view's own id first, so this returns the same layout found above.
        View findViewById3 = findViewById.findViewById(R.id.chat_item_album_layout);
        // The feed-model constructor reads feedDataModel.chatMessage right away.
        findViewById3.setOnLongClickListener(new ChatItemFacade_Feed$OnFeedLongClickImpl(chatListAdapter, feedDataModel));
        findViewById3.setOnClickListener(createItemClickListener(feedDataModel, chatListAdapter));
    }
}
