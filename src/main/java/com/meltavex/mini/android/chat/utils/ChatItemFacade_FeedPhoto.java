/*
 * Renders a shared photo feed in a chat row and routes taps either to a photo viewer or to a photo
 * comment screen. bindView themes the background by message direction, hides the bottom bar and
 * video icon, loads the picture and sets the headline. It then wires the long-press handler and
 * the tap listener from createItemClickListener. Subclasses reuse this facade and override its
 * binder and its click handler.
 */
package com.meltavex.mini.android.chat.utils;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.chat.ChatListAdapter;
import com.meltavex.mini.android.chat.FeedDataModel;
import com.meltavex.mini.android.desktop.DesktopActivityManager;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.photo.RenrenPhotoActivity;
import com.meltavex.mini.android.shareContent.SharePhotoCommentFragment;
import com.meltavex.mini.android.ui.base.resources.ThemeManager;

public class ChatItemFacade_FeedPhoto extends ChatItemFacade_Feed {

	/**
	 * The listener keeps references to the model and adapter and reads their fields only when
	 * tapped, so it sees the values current at click time.
	 */
	@Override
	public OnClickListener createItemClickListener(final FeedDataModel model,
			final ChatListAdapter adapter) {
		return new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Items that are not original open the photo viewer and return; original ones fall
				// through to the comment screen below.
				if(!model.isOriginal()){
					// allowFlag maps to 1 only when it equals "1"; null or any other value gives
					// 0.
					int isAllow = 0;
					String allow = model.chatMessage.getMessageHistory().feedTalk.allowFlag;
					if(allow != null && allow.equals("1")){
						isAllow = 1;
					}
					RenrenPhotoActivity.showPhoto(adapter.activity, model.replyToId, model.mAuthor,
							model.ownerId, model.getTitle(), model.getAlbumId(), 0, null,
							isAllow);
					return;
				}
				// The comment screen gets replyToId as "uid", ownerId as "source_id", the author
				// name, and zero for owner_id, photo_id and type.
				Bundle bundle = new Bundle();
				bundle.putLong("uid", model.replyToId);
				bundle.putLong("source_id", model.ownerId);
                bundle.putString("user_name", model.mAuthor);
                bundle.putLong("owner_id", 0);
                bundle.putLong("photo_id", 0);
                bundle.putInt("type", 0);
                DesktopActivityManager.getInstance().openSecondFragment(adapter.activity, null, SharePhotoCommentFragment.class, bundle, null);

			}
		};
	}

	/**
	 * No listener is built here; bindView installs OnFeedLongClickImpl on the content view
	 * directly.
	 */
	@Override
	protected OnLongClickListener createLongClickListener(
			FeedDataModel model, ChatListAdapter adapter) {
		return null;
	}

	@Override
	public void bindView(View contentView, FeedDataModel model,
			ChatListAdapter adapter) {
		View view = contentView.findViewById(R.id.chat_feedphoto_content);
		FrameLayout chat_chatitem_bg = (FrameLayout)contentView.findViewById(R.id.chat_chatitem_bg);
		// Received messages get the other-side feed background and sent ones the own-side
		// background, applied through ThemeManager.
		if(model.chatMessage.isReceived()) {
			ThemeManager.getInstance().applyNode(chat_chatitem_bg, "setBackgroundDrawable",R.drawable.chat_emotion_other_feed_bg, Drawable.class);
		}
		else {
			ThemeManager.getInstance().applyNode(chat_chatitem_bg, "setBackgroundDrawable",R.drawable.chat_emotion_myfeed_bg, Drawable.class);
		}
		view.setVisibility(View.VISIBLE);
		
		TextView contentText = (TextView) view.findViewById(R.id.chat_feedphoto_headline);
		AutoAttachRecyclingImageView autoAttachRecyclingImageView = 
								(AutoAttachRecyclingImageView) view.findViewById(R.id.chat_feedphoto_url);
		View feedmessage_video_content_lines = view.findViewById(R.id.feedmessage_video_content_lines);
		
		RelativeLayout feednamecard_content_bottom = (RelativeLayout)view.findViewById(R.id.feednamecard_content_bottom);
		ImageView feedcontent_video_icon = (ImageView)view.findViewById(R.id.feedcontent_video_icon);
		// The bottom bar and video icon come from the shared layout and are hidden for photos.
		feednamecard_content_bottom.setVisibility(View.GONE);
		feedcontent_video_icon.setVisibility(View.GONE);
        // A null or empty URL becomes an empty string, and the load runs with null options, so no
        // stub or failure image is set here.
        String picUrl = "";
		if (!TextUtils.isEmpty(model.getPicUrl())) {
			picUrl = model.getPicUrl();
		}
		autoAttachRecyclingImageView.loadImage(picUrl, null, null);
		 // The headline field is set directly rather than through bindTitle.
		 contentText.setText(model.headline);
		feedmessage_video_content_lines.setVisibility(View.VISIBLE);
		 ChatItemFacade_Feed$OnFeedLongClickImpl onFeedLongClickImpl = new ChatItemFacade_Feed$OnFeedLongClickImpl(adapter, model);
		 view.setOnLongClickListener(onFeedLongClickImpl);
         view.setOnClickListener(this.createItemClickListener(model,adapter));	
         
         ((TextView) view.findViewById(R.id.chat_feed_comment_empty_view)).setVisibility(View.GONE);
	}
}
