/*
 * Renders a shared status feed in a chat row and opens its comment screen when it is tapped.
 * bindView themes the background by message direction, hides the bottom bar, and fills or clears
 * the headline and description. It then wires the long-press and tap handlers and shows the
 * content view last. The click handler passes the status author, ids and content to
 * StatusCommentFragment.
 */
package com.meltavex.mini.android.chat.utils;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.chat.ChatListAdapter;
import com.meltavex.mini.android.chat.FeedDataModel;
import com.meltavex.mini.android.comment.BaseCommentFragment;
import com.meltavex.mini.android.desktop.DesktopActivityManager;
import com.meltavex.mini.android.ui.StatusCommentFragment;
import com.meltavex.mini.android.ui.base.resources.ThemeManager;

public class ChatItemFacade_FeedStatus
extends ChatItemFacade_Feed {
	/**
	 * Returns no listener; bindView sets OnFeedLongClickImpl on the content view directly.
	 */
	@Override
	protected final OnLongClickListener createLongClickListener(
			FeedDataModel model, ChatListAdapter adapter) {
		return null;
	}

	@Override
	public final void bindView(View contentView, FeedDataModel model,
			ChatListAdapter adapter) {
		View view = contentView.findViewById(R.id.chat_feedstatus_content);
		LinearLayout chat_chatitem_bg = (LinearLayout)contentView.findViewById(R.id.chat_feedstatus_bg);
		// Received messages get the other-side feed background and sent ones the own-side
		// background, applied through ThemeManager.
		if(model.chatMessage.isReceived()) {
			ThemeManager.getInstance().applyNode(chat_chatitem_bg, "setBackgroundDrawable",R.drawable.chat_emotion_other_feed_bg, Drawable.class);
		}
		else {
			ThemeManager.getInstance().applyNode(chat_chatitem_bg, "setBackgroundDrawable",R.drawable.chat_emotion_myfeed_bg, Drawable.class);
		}
		TextView feedmessage_status_content_headline = (TextView) view.findViewById(R.id.feedmessage_status_content_headline);
		TextView status_content_desc = (TextView) view.findViewById(R.id.status_content_desc);
		View feedmessage_video_content_lines = view.findViewById(R.id.feedmessage_video_content_lines);
		RelativeLayout feednamecard_content_bottom = (RelativeLayout)view.findViewById(R.id.feednamecard_content_bottom);
		// The bottom bar from the shared layout is always hidden for statuses.
		feednamecard_content_bottom.setVisibility(View.GONE);
		// Headline, divider and description are bound only when getContent() is non-null.
		// Otherwise the headline and description are cleared.
		if (model.getContent() != null) {
	         feedmessage_status_content_headline.setText(model.headline);
	         feedmessage_video_content_lines.setVisibility(View.VISIBLE);
	         this.bindContentText(status_content_desc, model, adapter);
		} else {
			// Both texts are set to null so a row without content shows no earlier text; the
			// divider's visibility is not changed on this path.
			feedmessage_status_content_headline.setText(null);
			status_content_desc.setText(null);
		}
		
		ChatItemFacade_Feed$OnFeedLongClickImpl onFeedLongClickImpl = new ChatItemFacade_Feed$OnFeedLongClickImpl(adapter, model);
		view.setOnLongClickListener(onFeedLongClickImpl);
		view.setOnClickListener(this.createItemClickListener(model, adapter));
		// Set after bindContentText so the description always ends non-clickable, whatever that
		// helper set.
		status_content_desc.setClickable(false);
		// The content view is made visible only after all of its parts are bound.
		view.setVisibility(View.VISIBLE);
		((TextView) view.findViewById(R.id.chat_feed_comment_empty_view)).setVisibility(View.GONE);
	}

	@Override
	public final OnClickListener createItemClickListener(
			final FeedDataModel model, final ChatListAdapter adapter) {
		return new OnClickListener() {

			@Override
			public void onClick(View v) {
				// "uid" carries replyToId and "source_id" carries ownerId, the same pairing the
				// photo and video facades use; "title" is getContent(), which can be null here
				// because bindView allows for that case.
				Bundle bundle = new Bundle();
				bundle.putString("user_name", model.mAuthor);
				bundle.putLong("uid", model.replyToId);
				bundle.putLong("source_id", model.ownerId);
                bundle.putString("title", model.getContent());
                bundle.putInt("with_status", 1);
                bundle.putInt("fromType", BaseCommentFragment.TAB_COMMENT);
                DesktopActivityManager.getInstance().openSecondFragment(adapter.activity, null, StatusCommentFragment.class, bundle, null);
			}
		};
	}
}
