/*
 * Binds a feed card for a video shared from a third-party app. The background follows message
 * direction, and the title, content, optional summary and location text come from the
 * FeedDataModel. The cover is loaded from a local file when a source id exists, falling back to
 * the remote cover through ChatItemFacade_ThirdAppShareVideo$1. A long click on the card root goes
 * to the shared feed long-click handler. A tap on the root opens the subtitle as a video page, and
 * a tap on the summary opens the footer in a web view.
 */
package com.meltavex.mini.android.chat.utils;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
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

public class ChatItemFacade_ThirdAppShareVideo extends ChatItemFacade_FeedPhoto {

    /**
     * Loads a local-file cover, using the multi-photo stub both as placeholder and as failure
     * image. An empty path shows the stub at once and never reaches the remote URL, while a failed
     * file load makes the listener retry with coverUrl.
     */
    private void loadCoverImage(AutoAttachRecyclingImageView autoAttachRecyclingImageView, String path, String coverUrl) {
        if (TextUtils.isEmpty(path)) {
            autoAttachRecyclingImageView.setImageResource(R.drawable.feed_multiphoto_stub);
            return;
        }
        // The path goes through the FILE scheme's wrap, so the loader receives a file-scheme
        // string instead of a bare path.
        String wrappedPath = RecyclingUtils$Scheme.FILE.wrap(path);
        LoadOptions loadOptions = new LoadOptions();
        loadOptions.stubImage = R.drawable.feed_multiphoto_stub;
        loadOptions.imageOnFail = R.drawable.feed_multiphoto_stub;
        autoAttachRecyclingImageView.loadImage(wrappedPath, loadOptions, new ChatItemFacade_ThirdAppShareVideo$1(this, coverUrl));
    }

    /**
     * Used below only for the summary view, and only when the feed has a summary.
     */
    @Override
    public final View.OnClickListener createClickListener(FeedDataModel feedDataModel) {
        return new ChatItemFacade_ThirdAppShareVideo$3(this, feedDataModel);
    }

    /**
     * This is the tap on the card root; it opens the subtitle as a video page.
     */
    @Override
    public final View.OnClickListener createItemClickListener(FeedDataModel feedDataModel, ChatListAdapter chatListAdapter) {
        return new ChatItemFacade_ThirdAppShareVideo$2(this, feedDataModel);
    }

    @Override
    public final void bindView(View view, FeedDataModel feedDataModel, ChatListAdapter chatListAdapter) {
        // feed_rootview is made visible on each bind, and the later view lookups are scoped to it.
        View feedRoot = view.findViewById(R.id.feed_rootview);
        feedRoot.setVisibility(View.VISIBLE);
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.root);
        // Outgoing cards use the right-side photo background and incoming ones the left-side
        // variant.
        if (feedDataModel.chatMessage.isOutgoing()) {
            ThemeManager.getInstance().applyNode(linearLayout, "setBackgroundDrawable", R.drawable.common_chat_photo_bg, Drawable.class);
        } else {
            ThemeManager.getInstance().applyNode(linearLayout, "setBackgroundDrawable", R.drawable.common_chat_photo_bg_left, Drawable.class);
        }
        TextView titleView = (TextView) feedRoot.findViewById(R.id.feed_title);
        TextView contentView = (TextView) feedRoot.findViewById(R.id.feed_content);
        TextView summaryView = (TextView) feedRoot.findViewById(R.id.feed_summary);
        View belowLine = feedRoot.findViewById(R.id.below_line);
        RelativeLayout poiLayout = (RelativeLayout) feedRoot.findViewById(R.id.feed_poi);
        TextView poiTextView = (TextView) feedRoot.findViewById(R.id.feed_poi_text);
        belowLine.setVisibility(View.VISIBLE);
        titleView.setText(feedDataModel.headline);
        contentView.setText(feedDataModel.getContent());
        AutoAttachRecyclingImageView autoAttachRecyclingImageView = (AutoAttachRecyclingImageView) feedRoot.findViewById(R.id.feed_image);
        // A non-empty source id is treated as a local file path and tried first, with the remote
        // cover as fallback on failure. Without one, the remote cover loads directly with no
        // fallback listener, and a null cover URL becomes an empty string.
        if (!TextUtils.isEmpty(feedDataModel.getSourceId())) {
            String sourceId = feedDataModel.getSourceId();
            String coverUrl = feedDataModel.getCoverUrl();
            if (TextUtils.isEmpty(sourceId)) {
                autoAttachRecyclingImageView.setImageResource(R.drawable.feed_multiphoto_stub);
            } else {
                String wrappedPath = RecyclingUtils$Scheme.FILE.wrap(sourceId);
                LoadOptions loadOptions = new LoadOptions();
                loadOptions.stubImage = R.drawable.feed_multiphoto_stub;
                loadOptions.imageOnFail = R.drawable.feed_multiphoto_stub;
                autoAttachRecyclingImageView.loadImage(wrappedPath, loadOptions, new ChatItemFacade_ThirdAppShareVideo$1(this, coverUrl));
            }
        } else {
            LoadOptions fallbackOptions = new LoadOptions();
            fallbackOptions.stubImage = R.drawable.feed_multiphoto_stub;
            fallbackOptions.imageOnFail = R.drawable.feed_multiphoto_stub;
            autoAttachRecyclingImageView.loadImage(feedDataModel.getCoverUrl() != null ? feedDataModel.getCoverUrl() : "", fallbackOptions, null);
        }
        if (feedDataModel.hasSummary()) {
            summaryView.setVisibility(View.VISIBLE);
            // The nickname is formatted into the third-app share string resource through the
            // application context, not the adapter's activity.
            summaryView.setText(RenrenApplication.getContext().getString(R.string.chat_feed_from_third_app_share_from_user, new Object[]{feedDataModel.getNickname()}));
        } else {
            summaryView.setVisibility(View.GONE);
        }
        // appMsg is dereferenced without a check, so it must be non-null here. A null poi, a null
        // address node or an empty address hides the location row.
        Poi poi = feedDataModel.chatMessage.getMessageHistory().appMsg.poi;
        if (poi == null || poi.addressNode == null || TextUtils.isEmpty(poi.addressNode.getValue())) {
            poiLayout.setVisibility(View.GONE);
        } else {
            poiLayout.setVisibility(View.VISIBLE);
            poiTextView.setText(poi.addressNode.getValue());
        }
        // Content is made non-clickable so taps on it reach the root's click listener instead.
        contentView.setClickable(false);
        View clickRoot = feedRoot.findViewById(R.id.root);
        // Both root listeners are rebuilt from the factory methods on every bind, so they always
        // carry the current feed data.
        clickRoot.setOnLongClickListener(createLongClickListener(feedDataModel, chatListAdapter));
        clickRoot.setOnClickListener(createItemClickListener(feedDataModel, chatListAdapter));
        // The summary click listener is set only when a summary exists; otherwise the summary view
        // is hidden above.
        if (feedDataModel.hasSummary()) {
            summaryView.setOnClickListener(createClickListener(feedDataModel));
        }
    }

    /**
     * Long clicks reuse the shared ChatItemFacade_Feed$OnCommonLongClickImpl with this adapter and
     * feed data.
     */
    @Override
    protected final View.OnLongClickListener createLongClickListener(FeedDataModel feedDataModel, ChatListAdapter chatListAdapter) {
        return new ChatItemFacade_Feed$OnCommonLongClickImpl(chatListAdapter, feedDataModel);
    }
}
