/*
 * Represents a newsfeed entry for one shared photo: it turns the first photo description into the
 * displayed content, fills the item's action map, and hands out click listeners that open photo
 * viewers or comment screens, or start share, profile, publish or delete actions. buildContent
 * stores that description in title, which hasRenderableTitle reads, so until buildContent has run,
 * the rich-title checks in onContentReady, getHeaderListener and getPhotoListener see only the
 * initial title. Several getters create their listener once and cache it in a field, while others
 * build a new listener on every call. Voice playback events broadcast the current play count and
 * report one play to the server.
 */
package com.meltavex.mini.android.newsfeed.item;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.comment.BaseCommentFragment;
import com.meltavex.mini.android.loginB.bindphone.BindPhoneUtils;
import com.meltavex.mini.android.music.ugc.VoiceStatusStatiticsListener;
import com.meltavex.mini.android.newsfeed.NewsfeedEvent;
import com.meltavex.mini.android.newsfeed.NewsfeedItem;
import com.meltavex.mini.android.newsfeed.NewsfeedTemplate;
import com.meltavex.mini.android.newsfeed.binder.NewsfeedViewBinder;
import com.meltavex.mini.android.newsfeed.xiang.XiangModel;
import com.meltavex.mini.android.newsfeed.xiang.XiangPhotoInfo;
import com.meltavex.mini.android.newsfeed.xiang.XiangSharePhotoModel;
import com.meltavex.mini.android.newsfeed.xiang.XiangVoiceInfo;
import com.meltavex.mini.android.photo.PhotoCommentFragment;
import com.meltavex.mini.android.photo.RenrenPhotoActivity;
import com.meltavex.mini.android.publisher.ShareModel;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.shareContent.SharePhotoCommentFragment;
import com.meltavex.mini.android.statisticsLog.StatisticsManager;
import com.meltavex.mini.android.ui.base.MiniPublishFragment;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.RichTextParser;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;

public class NewsfeedUserSharePhoto extends NewsfeedEvent implements VoiceStatusStatiticsListener{
	private View.OnClickListener forwardClickListener;
	private View.OnClickListener likeClickListener;
	private View.OnClickListener shareClickListener;
	private View.OnClickListener deleteClickListener;
	private View.OnClickListener reportClickListener;
	private View.OnClickListener collectClickListener;
	/**
	 * Holds the first photo description captured by buildContent; it is read only by
	 * hasRenderableTitle.
	 */
	private String title = "";

	public NewsfeedUserSharePhoto(NewsfeedItem item,MiniPublishFragment mPublishFragment){
		super(item,mPublishFragment);
	}

	/**
	 * True only when the item reports a rich title and the captured title text also contains rich
	 * text; a true result withholds the profile and delete actions.
	 */
	private boolean hasRenderableTitle() {
		if (!this.mItem.hasRichTitle()) {
			return false;
		}
		RichTextParser.getInstance();
		return RichTextParser.containsRichText(this.title);
	}

	@Override
	public final void handleResponse(Message message, INetResponse iNetResponse, long replyToId) {
		// Posts message.obj as the comment text, and passes whether the item has no voice (voice
		// id 0) into the network status it builds.
		ServiceProvider.addCheckinComment(this.mItem.getOwnerId(), replyToId, this.mItem.getShareId(), (String)message.obj, iNetResponse,
				Methods.buildNetworkStatus(VarComponent.getTopActivity(), 0, this.mItem.getVoiceId() == 0L, 0), this.buildCommentParams(this, (String)message.obj));
	}

	@Override
	public final void fillShareModel(ShareModel model) {
		super.fillShareModel(model);
		CharSequence description;
		// Falls back to a fixed summary when the share title is null or empty.
		if (TextUtils.isEmpty(description = this.mItem.getShareTitle())) {
			description = "发布照片";
		}

		// XOR with true negates the test, so hasVideo is true exactly when a voice URL is present.
		model.hasVideo = TextUtils.isEmpty(this.mItem.getVoiceUrl()) ^ true;
		model.summary = description;
	}

	@Override
	protected final void onContentReady() {
		// Evaluated once so that every conditional entry below uses the same rich-title result.
		boolean richTitle = this.hasRenderableTitle();
		// Reuses the cached listener from getTopListener, so this entry and the top button share
		// one instance.
		this.mActionMap.put(RETRY_LABEL, this.getTopListener());
		this.mActionMap.put(UNFOLLOW_LABEL, createPublishListener(this));
		if (!this.isSupportedType()) {
			this.mActionMap.put(MORE_LABEL, super.createDefaultListener(this.mItem));
		}

		// Starts a share with the collect caption at this item's priority, the same call the
		// avatar listener makes, but as a separate instance.
		this.mActionMap.put(REPORT_LABEL, new OnClickListener() {
			@Override
			public void onClick(View view) {
				startShare(VarComponent.getTopActivity(), 
						getPriority(), mItem.getShareId(), mItem.getOwnerId(), "收藏照片", "收藏");	
			}
		});
		// Uses the same conditions as getPhotoListener, so the menu entry and the photo listener
		// appear together.
		if (this.canReport() && !richTitle) {
			this.mActionMap.put(HIDE_LABEL, createProfileListener(this.mItem.getOwnerId(), this.mItem.getOwnerName()));
		}

		// Type code 4 and these arguments match the listener built in getBottomListener.
		if (this.canForward(this.mItem)) {
			this.mActionMap.put(SHARE_LABEL, this.createClickListener(4, this.mItem.getShareId(), this.mItem.getShareDescription(), this.getFirstImageUrl(),
					this.mItem.getTitle(), null, this.mItem.getOwnerId(), this.mItem.getOwnerName(), null));
		}

		// Uses the same three conditions as getHeaderListener: the feed must be deletable, the
		// user's own, and without a rich title.
		if (this.mItem.deletable && this.mItem.isOwnFeed() && !richTitle) {
			this.mActionMap.put(ACTION_DELETE, this.createItemActionListener(this.mItem));
		}

	}

	@Override
	public final View.OnClickListener getAvatarListener() {
		if (this.collectClickListener == null) {
			this.collectClickListener = new OnClickListener() {
				@Override
				public void onClick(View view) {
					startShare(VarComponent.getTopActivity(), 
							getPriority(), mItem.getShareId(), mItem.getOwnerId(), "收藏照片", "收藏");
				}
			};
		}

		return this.collectClickListener;
	}

	@Override
	public final OnClickListener getBottomListener() {
		// While canForward is false, the listener stays null and the check runs again on each
		// call; once created, the cached listener is returned even if canForward later changes.
		if (this.forwardClickListener == null && this.canForward(this.mItem)) {
			this.forwardClickListener = createClickListener(4, this.mItem.getShareId(), this.mItem.getShareDescription(), this.getFirstImageUrl(), this.mItem.getTitle(),
					null, this.mItem.getOwnerId(), this.mItem.getOwnerName(), null);
		}

		return this.forwardClickListener;
	}



	@Override
	public final OnClickListener getContentListener() {
		return new OnClickListener() {
			@Override
			public void onClick(View view) {
				// Taps are ignored while the item is expanded.
				if (mIsExpanded) {
					return;
				}
				// Passes the tapped view's bitmap to the application before the viewer opens.
				RenrenApplication re = (RenrenApplication)VarComponent.getTopActivity().getApplication();
				re.setBitmap(Methods.getImageViewBitmap(view));
				// Supported types open the photo view by sender id; other types open the
				// shared-photo viewer with owner, share, like and count data. Both paths index
				// [0], so at least one photo id is required.
				if (isSupportedType()) {
					RenrenPhotoActivity.showPhotos(VarComponent.getTopActivity(), mItem.getFromId(), mItem.getFromName(), 0L, "", mItem
							.getPhotoIds()[0], 0, view);
				} else {
					RenrenPhotoActivity.showSharedPhoto(VarComponent.getTopActivity(), mItem.getPhotoIds()[0], mItem.getOwnerId(), mItem.getOwnerName(),
							mItem.getShareId(), 0, mItem.getFromId(), mItem.getFromName(), getImageUrls()[0],  mItem.getPhotoDescriptions()[0],
							mItem.getLikeData(), mItem.getShareCount(), mItem.getCommentCount(), 0, view);
				}
			}
		};
	}
	@Override
	public final SpannableStringBuilder buildContent() {
		SpannableStringBuilder builder = new SpannableStringBuilder();
		// Only the first description is used; a null array or an empty first entry leaves the
		// builder empty and title unchanged.
		if (this.mItem.getPhotoDescriptions() != null && !TextUtils.isEmpty(this.mItem.getPhotoDescriptions()[0])) {
			builder.append(this.mItem.getPhotoDescriptions()[0]);
			this.title = this.mItem.getPhotoDescriptions()[0];
			// Replaces the plain builder with the parsed rich-text result.
			builder = RichTextParser.getInstance().parse(VarComponent.getFallbackActivity(), builder.toString(), this.mItem);
		}
		
		return builder;
	}

	@Override
	public final SpannableStringBuilder buildSpan(Context context) {
		return new SpannableStringBuilder(context.getString(R.string.newsfeed_list_url));
	}

	@Override
	protected final boolean checkEvent(NewsfeedEvent event) {
		// Compares type, then source id, then sender id, then the first photo id; any mismatch
		// returns false. If either photo id array is null or empty, the result is false even when
		// everything else matches, e.g. {7} against {7} gives true, {7} against null gives false.
		if (this.getType() != event.getType()) {
			new StringBuilder().append(this.getClass().getSimpleName()).append(" type match fail:real type = ").append(this.getType()).append(",fake type = ").append(event.getType());
			return false;
		} else if (this.mItem.getSourceId() != event.getItem().getSourceId()) {
			new StringBuilder().append(this.getClass().getSimpleName()).append(" SourceId match fail:real SourceId = ").append(this.mItem.getSourceId()).append(",fake SourceId = ").append(event.getItem().getSourceId());
			return false;
		} else if (this.mItem.getFromId() != event.getItem().getFromId()) {
			new StringBuilder().append(this.getClass().getSimpleName()).append(" FromId match fail:real FromId() = ").append(this.mItem.getFromId()).append(",fake FromId() = ").append(event.getItem().getFromId());
			return false;
		} else if (this.getPhotoIds() != null && event.getPhotoIds() != null && this.getPhotoIds().length > 0 && event.getPhotoIds().length > 0) {
			if (this.getPhotoIds()[0] != event.getPhotoIds()[0]) {
				new StringBuilder().append(this.getClass().getSimpleName()).append(" url fail:real url = ").append(this.getPhotoIds()[0]).append(",fake url = ").append(event.getPhotoIds()[0]);
				return false;
			} else {
				return true;
			}
		} else {
			StringBuilder logBuilder = new StringBuilder();
			StringBuilder message = logBuilder.append(this.getClass().getSimpleName()).append(" urls match fail:real MediaIdOfAttachement == ");
			String realCount;
			if (this.getPhotoIds() == null) {
				realCount = "null,";
			} else {
				realCount = this.getPhotoIds().length + ",";
			}
			
			message.append(realCount).append("fake MediaIdOfAttachement ==").append(event.getPhotoIds() == null ? "null" : (Object) Integer.valueOf(event.getPhotoIds().length));
			return false;
		}
	}

	@Override
	public final OnClickListener getFooterListener() {
		return new OnClickListener() {
			@Override
			public void onClick(View view) {
				if (mIsExpanded) {
					return;
				}
				// Opens the share-photo comment screen on the gift tab; the final flag is true
				// only when the tapped view is detail_wrapper_view.
				SharePhotoCommentFragment.launchFromFeedItem(VarComponent.getTopActivity(), mItem, getTimeString().toString(), 
						BaseCommentFragment.TAB_GIFT, 0, view.getId() == R.id.detail_wrapper_view);
			}
		};
	}

	@Override
	public final OnClickListener getHeaderListener() {
		// Returns null unless the item is deletable, the user's own, and has no rich title; once
		// created, the listener is cached.
		if (this.deleteClickListener == null && this.mItem.deletable && this.mItem.isOwnFeed() && !this.hasRenderableTitle()) {
			this.deleteClickListener = createItemActionListener(this.mItem);
		}

		return this.deleteClickListener;
	}

	@Override
	public final NewsfeedTemplate createTemplate() {
		return NewsfeedTemplate.SHARE_SINGLE_IMAGE;
	}

	@Override
	public final OnClickListener getMoreListener() {
		return new OnClickListener() {
			@Override
			public void onClick(View view) {
				if (mIsExpanded) {
					return;
				}
				// Logs the feed-to-detail event before opening the comment tab for the first photo
				// id.
				StatisticsManager.logFeedToDetail("5");
				PhotoCommentFragment.startWithIds(VarComponent.getTopActivity(), 
						mItem.getFromName(), mItem.getFromId(), mItem.getPhotoIds()[0], BaseCommentFragment.TAB_COMMENT);
			}
		};
	}

	@Override
	public final OnClickListener getPhotoListener() {
		// Returns null when reporting is not allowed or the title is rich; once created, the
		// profile listener is cached.
		if (this.reportClickListener == null && this.canReport() && !this.hasRenderableTitle()) {
			this.reportClickListener = createProfileListener(this.mItem.getOwnerId(), this.mItem.getOwnerName());
		}

		return this.reportClickListener;
	}

	@Override
	public final int getPriority() {
		// Maps item type 103 to 2 and 8025 to 151; every other type gets 22, e.g. type 500 gives
		// 22.
		return this.mItem.getType() == 103 ? 2 : (this.mItem.getType() == 8025 ? 151 : 22);
	}

	@Override
	public final OnClickListener getToggleListener(final boolean flag) {
		return new OnClickListener() {
			@Override
			public void onClick(View view) {
				// Stops here whenever checkBindPhone returns true.
				if (BindPhoneUtils.checkBindPhone(VarComponent.getTopActivity())) {
					return;
				}
				// For type 8025, priority 151 is fixed and a share key "type&id&extra" is added,
				// e.g. 8025, 42 and "x" give "8025&42&x".
				if (getType() == 8025) {
					String shareKey = mItem.getType() + "&" + mItem.getId() + "&" + mItem.getShareExtra();
					startShare(VarComponent.getTopActivity(), 151, 
							mItem.getShareId(), mItem.getOwnerId(), shareKey, "分享照片", "分享");
					return;
				}
				startShare(VarComponent.getTopActivity(), 
						getPriority(), mItem.getShareId(), mItem.getOwnerId(), "分享照片", "分享");
				return;
			}
		};
	}

	@Override
	public final View.OnClickListener getTopListener() {
		if (this.shareClickListener == null) {
			// Created once with flag false and reused by the RETRY_LABEL action entry.
			this.shareClickListener = getToggleListener(false);
		}

		return this.shareClickListener;
	}

	@Override
	public final View.OnClickListener getTopicListener() {
		if (this.likeClickListener == null) {
			// Cached separately from the UNFOLLOW_LABEL entry, which gets its own publish listener
			// instance.
			this.likeClickListener = createPublishListener(this);
		}

		return this.likeClickListener;
	}

	@Override
	public final boolean isShareable() {
		return true;
	}

	@Override
	public final MessageHistory convertHistory(MessageHistory history) {
		// Copies the first photo's description, image and id into the chat record; it prefers the
		// large URL and falls back to the main URL when the large one is empty. All three arrays
		// need an element 0.
		history.feedTalk.content = this.mItem.getPhotoDescriptions()[0];
		history.feedTalk.imageUrl = TextUtils.isEmpty(this.mItem.getLargeUrls()[0]) ? this.mItem.getMainUrls()[0] : this.mItem.getLargeUrls()[0];
		history.feedTalk.photoId = String.valueOf(this.mItem.getPhotoIds()[0]);
		history.feedTalk.contentType = "1";
		return history;
	}

	@Override
	public final void onPlayStart() {
		Methods.incrementActionLog("10912");
	}

	@Override
	protected final void bindViewBinder(NewsfeedViewBinder binder) {
		// Builds a new toggle listener rather than using the cached one from getTopListener.
		binder.hiddenText.setOnClickListener(getToggleListener(false));
		binder.commentCountText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// The enter source is set before delegating, so the refresh listener sees value 2.
				mItem.setEnterSource(2);
				getRefreshListener().onClick(view);
			}
		});
	}

	@Override
	public final XiangModel getXiangModel() {
		String fromName = this.mItem.getFromName();
		long fromId = this.mItem.getFromId();
		String[] imageUrls = this.getImageUrls();
		// Unlike the other paths, a null description array is guarded here and yields a null
		// description.
		XiangPhotoInfo photoInfo = new XiangPhotoInfo(imageUrls, this.mItem.getPhotoIds(), this.mItem.getTitle(),
				this.mItem.getSourceId(), this.mItem.getPhotoDescriptions() != null? this.mItem.getPhotoDescriptions()[0] : null, this.mItem.getPhotoWidths(), this.mItem.getPhotoHeights());
		XiangVoiceInfo voiceInfo = null;
		// Voice info is attached only when the item has a nonzero voice id.
		if (this.mItem.getVoiceId() != 0L) {
			voiceInfo = new XiangVoiceInfo(this.mItem.getVoiceId(), this.mItem.getVoiceUrl(), this.mItem.getVoiceLength(),
					this.mItem.getVoicePlayCount(), this.mItem.getVoiceSize(), this.mItem.getVoiceRate());
		}

		 XiangSharePhotoModel model = new XiangSharePhotoModel(System.currentTimeMillis(), fromName, fromId,
				 photoInfo, null, voiceInfo);
		 // Type 8025 gets source type 151, the same value getPriority returns for it.
		 if (this.getType() == 8025) {
			 model.mSourceType = 151;
		 }
		 return model;
	}

	@Override
	public final void onEvent(int count) {
		new StringBuilder().append("dev, @onStartDownloadVoice, incCount=").append(1);
		// Posts a broadcast with the feed id and the current voice play count through the handler.
		this.mHandler.post(new Runnable() {
			public void run() {
				Intent intent = new Intent("UPDATE_FEED_VOICE_COUNT_ACTION");
				intent.putExtra("UPDATE_FEED_ID", mItem.getId());
				intent.putExtra("UPDATE_FEED_VOICE_COUNT", mItem.getVoicePlayCount());
				VarComponent.getTopActivity().sendBroadcast(intent);
			}
		});
		// Reports one play to the server, keyed by the first comment id and the voice id; this is
		// skipped when there are no comment ids.
		long[] commentIds = this.mItem.getCommentIds();
		if (commentIds != null) {
			if (commentIds.length > 0) {
				ServiceProvider.incPlayCount(commentIds[0], this.mItem.getVoiceId(), 1, (INetResponse)null);
			}
		}
	}
}
