/*
 * Binds one chat row that shows a feed card with a cover picture. It shows the card, picks the
 * bubble border by message direction, fills the title and content, loads the cover, and then fills
 * the optional sharer summary and location address before attaching the long-press, tap and
 * summary-tap handlers. When the model has a source id, the cover is loaded from that local path,
 * and ChatItemFacade_PhotoText$1 falls back to the remote cover URL if that load fails. Otherwise
 * the cover URL is loaded directly. Card taps go to ChatItemFacade_PhotoText$2 and summary taps go
 * to ChatItemFacade_PhotoText$3.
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
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.chat.ChatListAdapter;
import com.meltavex.mini.android.chat.FeedDataModel;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.RecyclingUtils$Scheme;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.ui.base.resources.ThemeManager;
import com.meltavex.mobile.android.network.talk.xmpp.node.Poi;

public class ChatItemFacade_PhotoText extends ChatItemFacade_FeedPhoto {

    /**
     * Loads the image at local path imageFailUri and keeps imageUri as the fallback for a failed
     * load; an empty or null path shows the default head drawable at once and never tries the
     * fallback.
     */
    private void loadPhoto(AutoAttachRecyclingImageView imageView, String imageFailUri, String imageUri) {
        if (TextUtils.isEmpty(imageFailUri)) {
            imageView.setImageResource(R.drawable.common_default_head);
            return;
        }
        // The source id is treated as a local path and is wrapped with the FILE scheme before it
        // is handed to the loader.
        imageFailUri = RecyclingUtils$Scheme.FILE.wrap(imageFailUri);
        LoadOptions options = new LoadOptions();
        // The default head drawable serves both as the placeholder while loading and as the image
        // shown on failure.
        options.stubImage = R.drawable.common_default_head;
        options.imageOnFail = R.drawable.common_default_head;
        imageView.loadImage(imageFailUri, options, new ChatItemFacade_PhotoText$1(this, imageUri));
    }

    @Override
    public final void bindView(View view, FeedDataModel feedDataModel, ChatListAdapter chatListAdapter) {
        // Unlike the text-only card, this card root is made visible at the start of the bind.
        View relativeLayout = view.findViewById(R.id.chat_list_feed_pic);
        relativeLayout.setVisibility(View.VISIBLE);
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.chat_list_feed_pic_background);
        if (feedDataModel.chatMessage.isOutgoing()) {
            ThemeManager.getInstance().applyNode(linearLayout, "setBackgroundDrawable", R.drawable.chat_border_me, Drawable.class);
        } else {
            ThemeManager.getInstance().applyNode(linearLayout, "setBackgroundDrawable", R.drawable.chat_border_other, Drawable.class);
        }

        TextView textView = (TextView) relativeLayout
                .findViewById(R.id.chat_list_feed_pic_title);
        TextView contentView = (TextView) relativeLayout
                .findViewById(R.id.chat_list_feed_pic_summary);
        TextView summaryView = (TextView) relativeLayout
                .findViewById(R.id.chat_list_feed_summary);
        View findViewById = relativeLayout
                .findViewById(R.id.chat_feed_summary_container);

        RelativeLayout addressContainer = (RelativeLayout) relativeLayout
                .findViewById(R.id.chat_feed_address_container);
        TextView addressView = (TextView) relativeLayout
                .findViewById(R.id.chat_feed_address);


        // The people photo is hidden only for outgoing messages; for incoming ones its visibility
        // is not touched here.
        if (feedDataModel.chatMessage.isOutgoing()) {
            ((ImageView) relativeLayout.findViewById(R.id.chat_detail_people_photo)).setVisibility(View.GONE);
        }
        // The summary container is always shown on this card, and the content is set even when it
        // is null.
        findViewById.setVisibility(View.VISIBLE);
        textView.setText(feedDataModel.headline);
        contentView.setText(feedDataModel.getContent());
        AutoAttachRecyclingImageView autoAttachRecyclingImageView = (AutoAttachRecyclingImageView) relativeLayout
                .findViewById(R.id.chat_list_feed_pic_bg);

        // A non-empty source id selects the cached-path route with fallback; an empty or null one
        // loads the cover URL directly.
        if (!TextUtils.isEmpty(feedDataModel.getSourceId())) {
            //加载缓存图
            loadPhoto(autoAttachRecyclingImageView, feedDataModel.getSourceId(), feedDataModel.getCoverUrl());
        } else {
            //加载CoverUrl
            LoadOptions options = new LoadOptions();
            options.stubImage = R.drawable.common_default_head;
            options.imageOnFail = R.drawable.common_default_head;
            // On this route a null cover URL becomes an empty string, and no listener is given, so
            // a failure falls back to no other URL.
            autoAttachRecyclingImageView.loadImage(feedDataModel.getCoverUrl() != null ? feedDataModel.getCoverUrl() : "", options, null);
        }
        // The summary text is the feed_common_summary string formatted with the nickname, and it
        // is shown only when the model reports a summary.
        if (feedDataModel.hasSummary()) {
            summaryView.setVisibility(View.VISIBLE);
            summaryView.setText(RenrenApplication.getContext().getString(
                    R.string.feed_common_summary, feedDataModel.getNickname()));
        } else {
            summaryView.setVisibility(View.GONE);
        }

        // 处理Poi
        Poi p = feedDataModel.chatMessage.getMessageHistory().appMsg.poi;
        // The address row shows only when the app payload has a POI whose address node has a
        // non-empty value; getMessageHistory() and appMsg must be non-null.
        if (p != null && p.addressNode != null && !TextUtils.isEmpty(p.addressNode.getValue())) {
            addressContainer.setVisibility(View.VISIBLE);
            addressView.setText(p.addressNode.getValue());
        } else {
            addressContainer.setVisibility(View.GONE);
        }
        // Content is made non-clickable so taps on it reach the card background's listener.
        contentView.setClickable(false);

        // The handlers go on the picture background, which is the same view whose border was set
        // at the start.
        View backgroundLayout = relativeLayout.findViewById(R.id.chat_list_feed_pic_background);
        backgroundLayout.setOnLongClickListener(this.createLongClickListener(feedDataModel, chatListAdapter));
        backgroundLayout.setOnClickListener(this.createItemClickListener(feedDataModel, chatListAdapter));
        // The summary tap handler is attached only when the summary is shown.
        if (feedDataModel.hasSummary()) {
            summaryView.setOnClickListener(createClickListener(feedDataModel));
        }
    }

    @Override
    protected final View.OnLongClickListener createLongClickListener(FeedDataModel feedDataModel,
            ChatListAdapter chatListAdapter) {
        // Long-press uses the shared common handler from ChatItemFacade_Feed, built from the
        // adapter and the model.
        return new ChatItemFacade_Feed$OnCommonLongClickImpl(chatListAdapter, feedDataModel);
    }
    @Override
    public final View.OnClickListener createItemClickListener(final FeedDataModel feedDataModel, final ChatListAdapter adapter) {
        // Only the model is handed to the listener; the adapter argument is not used.
        return new ChatItemFacade_PhotoText$2(this, feedDataModel);
    }

    @Override
    public final View.OnClickListener createClickListener(final FeedDataModel feedDataModel) {
        return new ChatItemFacade_PhotoText$3(this, feedDataModel);
    }
}
