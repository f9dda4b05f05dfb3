/*
 * Renders a shared video feed in a chat row and sends taps to a short-video comment screen, a live
 * video, or a video share comment screen. bindView themes the background, fills the headline and a
 * rich-text description, loads a cover with a default-head placeholder, and wires the long-press
 * and tap handlers. The tap handler reads a numeric type from the message history, taking it from
 * feedTalk or appMsg according to the message type, and dispatches on that number. The class
 * extends the photo facade but overrides both its binder and its click handler as final.
 */
package com.meltavex.mini.android.chat.utils;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.chat.ChatListAdapter;
import com.meltavex.mini.android.chat.FeedDataModel;
import com.meltavex.mini.android.comment.BaseCommentFragment;
import com.meltavex.mini.android.comment.ShortVideoCommentFragment;
import com.meltavex.mini.android.desktop.DesktopActivityManager;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.live.LiveVideoActivity;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.ui.base.resources.ThemeManager;
import com.meltavex.mini.android.utils.RichTextParser;
import com.meltavex.mini.android.video.VideoShareCommentFragment;
import com.meltavex.mobile.android.network.talk.db.MessageType;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;

public class ChatItemFacade_FeedVideo extends ChatItemFacade_FeedPhoto{
	@Override
	public final void bindView(View contentView, FeedDataModel model,
			ChatListAdapter adapter) {
		View view = contentView.findViewById(R.id.chat_feedvideo_content);
		// The content view is shown first; the bindings below change only its children.
		view.setVisibility(View.VISIBLE);
        LinearLayout chatitem_bg = (LinearLayout)contentView.findViewById(R.id.chatitem_bg);

        if(model.chatMessage.isReceived()) {
            ThemeManager.getInstance().applyNode((View)chatitem_bg, "setBackgroundDrawable",R.drawable.chat_emotion_other_feed_bg, Drawable.class);
        }
        else {
            ThemeManager.getInstance().applyNode((View)chatitem_bg, "setBackgroundDrawable",R.drawable.chat_emotion_myfeed_bg, Drawable.class);
        }

		 TextView contentText = (TextView) view.findViewById(R.id.chat_feedvideo_headline);
		 TextView chat_feednews_content = (TextView) view.findViewById(R.id.chat_feedvideo_content_headline);
		 View feedmessage_video_content_lines = view.findViewById(R.id.feedmessage_video_content_lines);
		 RelativeLayout feednamecard_content_bottom = (RelativeLayout)view.findViewById(R.id.feednamecard_content_bottom);
		 // The bottom bar is hidden and the divider shown for every video row.
		 feednamecard_content_bottom.setVisibility(View.GONE);
		 feedmessage_video_content_lines.setVisibility(View.VISIBLE);
		 contentText.setText(model.headline);
		 // The description is set only for non-empty content; otherwise that line keeps whatever
		 // text it already had.
		 if (!TextUtils.isEmpty(model.getContent())) {
			 CharSequence charSequence = RichTextParser.getInstance().parseString(adapter.activity, model.getContent());
			 // When RichTextParser returns null, the raw content string is shown instead.
			 if (charSequence == null) {
				 chat_feednews_content.setText(model.getContent());
	         }else {
	        	 chat_feednews_content.setText(charSequence);
	         }
		 }
		 AutoAttachRecyclingImageView imageView = (AutoAttachRecyclingImageView) view.findViewById(R.id.chat_feedvideo_content_img);
		 // The default head image is used both as the stub and on failure; a null or empty URL is
		 // passed as an empty string.
		 LoadOptions loadOptions = new LoadOptions();
		 loadOptions.stubImage = R.drawable.common_default_head;
		 loadOptions.imageOnFail = R.drawable.common_default_head;
		 String picUrl = "";
		 if (!TextUtils.isEmpty(model.getPicUrl())) {
			 picUrl = model.getPicUrl();
	     }
		 imageView.loadImage(picUrl, loadOptions, null);
		 ChatItemFacade_Feed$OnFeedLongClickImpl onFeedLongClickImpl = new ChatItemFacade_Feed$OnFeedLongClickImpl(adapter, model);
		 // Long press and tap are attached to the whole video container.
		 view.setOnLongClickListener(onFeedLongClickImpl);
         view.setOnClickListener(this.createItemClickListener(model, adapter));
         ((TextView) view.findViewById(R.id.chat_feed_comment_empty_view)).setVisibility(View.GONE);
	}

	@Override
	public final OnClickListener createItemClickListener(
			final FeedDataModel model, final ChatListAdapter adapter) {
		return new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The type comes from feedTalk for FEED_TO_TALK messages. For APPMSG it comes from
				// appMsg.feedToTalk only when appType is "10". Every other message does nothing on
				// tap.
				MessageHistory history = model.chatMessage.getMessageHistory();
				int type = 0;
				if(history.type==MessageType.FEED_TO_TALK) {
					// A type string that is not a plain decimal integer makes Integer.parseInt
					// throw NumberFormatException here and at the appMsg branch.
					type  = Integer.parseInt(history.feedTalk.type);

				}else if(history.type==MessageType.APPMSG){
					if("10".equals(history.appMsg.type.getValue())){
						type = Integer.parseInt(history.appMsg.feedToTalk.type);
					}else{
						return;
					}
				}else{
					return;
				}

				// For example, a FEED_TO_TALK message whose feedTalk.type is "1011" parses to 1011
				// and opens the short-video detail on the share tab.
				if(type == 1011){
					ShortVideoCommentFragment.launchDetail(adapter.activity, model.ownerId, model.replyToId, model.mAuthor,
							BaseCommentFragment.TAB_SHARE);
					return ;
				}
				// Types 1113 and 117 both start the live video, launched from VarComponent's
				// fallback activity rather than from adapter.activity.
				if(type == 1113){
					LiveVideoActivity.startLiveVideo(VarComponent.getFallbackActivity(),model.ownerId,model.replyToId);
					return ;
				}
				if(type == 117){
					LiveVideoActivity.startLiveVideo(VarComponent.getFallbackActivity(),model.ownerId,model.replyToId);
					return ;
				}
				// Any other parsed type, such as 0 or 110, opens the video share comment screen
				// with from_message set to true.
				Bundle bundle = new Bundle();
				bundle.putLong("source_id", model.ownerId);
				bundle.putLong("uid", model.replyToId);
				bundle.putString("user_name", model.mAuthor);
				bundle.putBoolean("from_message", true);
                DesktopActivityManager.getInstance().openSecondFragment(adapter.activity, null, VideoShareCommentFragment.class, bundle, null);
			}
		};
	}
}
