/*
 * Binds one chat row that shows a text-only feed card. It picks the bubble border by message
 * direction, then fills the headline, the optional content, the optional sharer summary and the
 * optional location address, and finally attaches the long-press, tap and summary-tap handlers.
 * Each optional part is set visible or gone on every bind, whichever way its condition goes. A
 * card tap goes to ChatItemFacade_OnlyText$1, which opens the subtitle link. A summary tap goes to
 * ChatItemFacade_OnlyText$2, which opens the footer link.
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
import com.meltavex.mini.android.ui.base.resources.ThemeManager;
import com.meltavex.mobile.android.network.talk.xmpp.node.Poi;

public class ChatItemFacade_OnlyText extends ChatItemFacade_Feed {
    /**
     * Content is capped at this many lines; the cap is applied only on the branch where content is
     * present.
     */
    private static final int MAX_LINES = 5;

    @Override
    public final void bindView(View view, FeedDataModel feedDataModel, ChatListAdapter chatListAdapter) {
        // This is the card root, and the text, summary and address views below are searched inside
        // it; the border is applied to the background found by searching the whole row.
        View relativeLayout = view
                .findViewById(R.id.chat_list_feed_common);
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.background_layout);
        // Outgoing messages get the "me" border and incoming ones the "other" border;
        // ThemeManager.applyNode is given the setter name, the drawable id and the Drawable
        // parameter type.
        if (feedDataModel.chatMessage.isOutgoing()) {
            ThemeManager.getInstance().applyNode(linearLayout, "setBackgroundDrawable", R.drawable.chat_border_me, Drawable.class);
        } else {
            ThemeManager.getInstance().applyNode(linearLayout, "setBackgroundDrawable", R.drawable.chat_border_other, Drawable.class);
        }
        TextView textView = (TextView) relativeLayout
                .findViewById(R.id.chat_list_feed_text);
        TextView contentView = (TextView) relativeLayout
                .findViewById(R.id.chat_list_feed_content);
        TextView summaryView = (TextView) relativeLayout
                .findViewById(R.id.chat_list_feed_summary);
        View findViewById = relativeLayout
                .findViewById(R.id.chat_feed_summary_container);

        RelativeLayout addressContainer = (RelativeLayout) relativeLayout
                .findViewById(R.id.chat_feed_address_container);
        TextView addressView = (TextView) relativeLayout
                .findViewById(R.id.chat_feed_address);

        textView.setText(feedDataModel.headline);
        String content = feedDataModel.getContent();
        // Only a null content hides the summary container and clears the text; an empty non-null
        // string still shows the container.
        if (content != null) {
            findViewById.setVisibility(View.VISIBLE);
            contentView.setMaxLines(MAX_LINES);
            contentView.setText(feedDataModel.getContent());
        } else {
            findViewById.setVisibility(View.GONE);
            contentView.setText(null);
        }
        // The summary text is the feed_common_summary string formatted with the nickname.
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
        // non-empty value; a null POI, a null node or an empty value hides it.
        if (p != null && p.addressNode != null && !TextUtils.isEmpty(p.addressNode.getValue())) {
            addressContainer.setVisibility(View.VISIBLE);
            addressView.setText(p.addressNode.getValue());
        } else {
            addressContainer.setVisibility(View.GONE);
        }

        // This has the same id as the background that gets the border, but it is searched within
        // the card root; the handlers are attached to this view.
        View backgroundLayout = relativeLayout.findViewById(R.id.background_layout);
        backgroundLayout.setOnLongClickListener(this.createLongClickListener(feedDataModel, chatListAdapter));
        backgroundLayout.setOnClickListener(this.createItemClickListener(feedDataModel, chatListAdapter));
        // The summary tap handler is attached only when the summary is shown.
        if (feedDataModel.hasSummary()) {
            summaryView.setOnClickListener(createClickListener(feedDataModel));
        }
        // Content is made non-clickable so taps on it fall through to the card background's click
        // listener.
        contentView.setClickable(false);
        relativeLayout.setVisibility(View.VISIBLE);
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
        return new ChatItemFacade_OnlyText$1(this, feedDataModel);
    }

    @Override
    public final View.OnClickListener createClickListener(final FeedDataModel feedDataModel) {
        return new ChatItemFacade_OnlyText$2(this, feedDataModel);
    }
}
