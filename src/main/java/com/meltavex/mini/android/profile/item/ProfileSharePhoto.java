/*
 * Models one shared or collected photo entry in a profile feed, built on NewsfeedEvent. It gives
 * the feed its content text, template, share data and a family of click listeners, each holding a
 * back reference to this event and reading its mItem. Deletion runs through a confirmation dialog,
 * then deletePhoto, then the ProfileSharePhoto$8 reply handler. Sharing runs through startShare
 * behind privacy checks, and voice playback events raise a play count and broadcast the voice
 * count.
 */
package com.meltavex.mini.android.profile.item;

import android.content.Context;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.music.ugc.VoiceStatusStatiticsListener;
import com.meltavex.mini.android.newsfeed.NewsfeedEvent;
import com.meltavex.mini.android.newsfeed.NewsfeedItem;
import com.meltavex.mini.android.newsfeed.NewsfeedTemplate;
import com.meltavex.mini.android.newsfeed.binder.NewsfeedViewBinder;
import com.meltavex.mini.android.newsfeed.xiang.XiangModel;
import com.meltavex.mini.android.newsfeed.xiang.XiangPhotoInfo;
import com.meltavex.mini.android.newsfeed.xiang.XiangSharePhotoModel;
import com.meltavex.mini.android.newsfeed.xiang.XiangVoiceInfo;
import com.meltavex.mini.android.publisher.ShareModel;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.ui.base.MiniPublishFragment;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.RichTextParser;
import com.meltavex.mini.net.INetResponse;

public class ProfileSharePhoto extends NewsfeedEvent implements VoiceStatusStatiticsListener {
	/**
	 * Created on first use by getTopListener and then reused for the life of this event.
	 * deleteClickListener and collectClickListener follow the same pattern for the header and
	 * avatar listeners.
	 */
	private View.OnClickListener shareClickListener;
	private View.OnClickListener deleteClickListener;
	private View.OnClickListener collectClickListener;

	public ProfileSharePhoto(NewsfeedItem item, MiniPublishFragment fragment) {
		super(item, fragment);
	}

	// Shared items are deleted with type 0, collected items with type 1
	void deletePhoto() {
		ProfileSharePhoto$8 response = new ProfileSharePhoto$8(this);
		int type;
		if (mItem.sourceType == 1) {
			type = 0;
		} else {
			type = 1;
		}
		// The reply arrives at ProfileSharePhoto$8, which broadcasts the deletion only when the
		// server returns result 1.
		ServiceProvider.deleteShare(mItem.getSourceId(), type, response, false);
	}

	@Override
	public final void handleResponse(Message message, INetResponse response, long id) {
		// Posts the message text as a comment on the item's source. One flag passed to the
		// network-status builder is whether the item's voice id is 0, and the same text also goes
		// into buildCommentParams.
		ServiceProvider.addCheckinComment(mItem.getPrivacy(), id, mItem.getSourceId(), message.obj.toString(), response, Methods.buildNetworkStatus(VarComponent.getTopActivity(), 0, mItem.getVoiceId() == 0L, 0), buildCommentParams(this, message.obj.toString()));
	}

	@Override
	public final void fillShareModel(ShareModel model) {
		super.fillShareModel(model);
		String summary = mItem.getDescription().toString();
		// An empty description falls back to a fixed label, so the summary set on the model is
		// never empty.
		summary = TextUtils.isEmpty(summary) ? "发布照片" : summary;
		model.hasVideo = !TextUtils.isEmpty(mItem.getVoiceUrl());
		model.summary = summary;
	}

	@Override
	public final boolean isShareable() {
		return true;
	}

	@Override
	protected final void onContentReady() {
		// Only display type 1 items get the report action, plus the more action when the type is
		// unsupported. The delete action depends only on canDelete.
		if (mItem.getDisplayType() == 1) {
			if (!this.isSupportedType()) {
				this.mActionMap.put(MORE_LABEL, this.createDefaultListener(this.mItem));
			}

			this.mActionMap.put(REPORT_LABEL, new ProfileSharePhoto$3(this));
		}

		if (this.mItem.canDelete) {
			this.mActionMap.put(ACTION_DELETE, new ProfileSharePhoto$4(this));
		}

	}

	@Override
	protected final void bindViewBinder(NewsfeedViewBinder binder) {
		// Each bind attaches a new share listener to the hidden text. The comment-count text gets
		// the listener that switches to view type 2 and refreshes.
		binder.hiddenText.setOnClickListener(new ProfileSharePhoto$1(this));
		ProfileSharePhoto$2 listener = new ProfileSharePhoto$2(this);
		binder.commentCountText.setOnClickListener(listener);
	}

	@Override
	public final SpannableStringBuilder buildSpan(Context context) {
		return new SpannableStringBuilder(context.getString(R.string.feed_share_photo_from));
	}

	@Override
	public final View.OnClickListener getAvatarListener() {
		if (collectClickListener == null) {
			collectClickListener = new ProfileSharePhoto$6(this);
		}
		return collectClickListener;
	}

	@Override
	public final SpannableStringBuilder buildContent() {
		SpannableStringBuilder builder = new SpannableStringBuilder();
		// Text is built only when a first thumbnail exists and is non-empty; otherwise an empty
		// builder is returned.
		if (mItem.getThumbUrls() != null && !TextUtils.isEmpty(mItem.getThumbUrls()[0])) {
			RichTextParser parser = RichTextParser.getInstance();
			String text = mItem.getDescription();
			builder.append(parser.parseString(VarComponent.getFallbackActivity(), text));
		}

		return builder;
	}

	@Override
	public final View.OnClickListener getFooterListener() {
		// The footer, more and content listeners are created fresh on each call, unlike the three
		// cached ones.
		return new ProfileSharePhoto$12(this);
	}

	@Override
	public final View.OnClickListener getMoreListener() {
		return new ProfileSharePhoto$10(this);
	}

	@Override
	public final View.OnClickListener getContentListener() {
		return new ProfileSharePhoto$11(this);
	}

	@Override
	public final View.OnClickListener getHeaderListener() {
		if (deleteClickListener == null) {
			deleteClickListener = new ProfileSharePhoto$5(this);
		}
		return deleteClickListener;
	}

	@Override
	public final View.OnClickListener getTopListener() {
		if (shareClickListener == null) {
			shareClickListener = new ProfileSharePhoto$7(this);
		}
		return shareClickListener;
	}

	@Override
	public final void onEvent(int count) {
		StringBuilder logBuilder = new StringBuilder("dev, @onStartDownloadVoice, incCount=");
		// The play count is raised by a fixed 1, whatever count value is passed in.
		int incCount = 1;
		logBuilder = logBuilder.append(incCount);
		// The voice-count broadcast of ProfileSharePhoto$9 is queued on mHandler rather than sent
		// inline.
		this.mHandler.post(new ProfileSharePhoto$9(this));
		long[] voiceIds = this.mItem.getVoiceIds();
		// The server call is made only when at least one voice id exists. It uses the first voice
		// id together with the item's own voice id.
		if (voiceIds != null && voiceIds.length > 0) {
			long firstVoiceId = voiceIds[0];
			long voiceId = this.mItem.getVoiceId();
			ServiceProvider.incPlayCount(firstVoiceId, voiceId, incCount, null);
		}

	}

	@Override
	public final void onPlayStart() {
		Methods.incrementActionLog("10912");
	}

	@Override
	public final NewsfeedTemplate createTemplate() {
		return NewsfeedTemplate.SHARE_SINGLE_IMAGE;
	}

	@Override
	public final XiangModel getXiangModel() {
		String ownerName = mItem.getOwnerName();
		long ownerId = mItem.getOwnerId();
		String[] imageUrls = this.getImageUrls();
		String title = mItem.getTitle();
		long createTime = mItem.getCreateTime();
		String[] thumbUrls = mItem.getThumbUrls();
		String thumbUrl;
		if (thumbUrls != null) {
			// Only the first thumbnail is passed on, and a null thumbnail array yields a null
			// thumbnail URL.
			thumbUrl = mItem.getThumbUrls()[0];
		} else {
			thumbUrl = null;
		}

		int imageWidth = mItem.getImageWidth();
		int imageHeight = mItem.getImageHeight();
		XiangPhotoInfo photoInfo = new XiangPhotoInfo(imageUrls, mItem.getPhotoIds(), title, createTime, thumbUrl, new int[]{imageWidth}, new int[]{imageHeight});
		XiangVoiceInfo voiceInfo = null;
		// Voice info is attached only when the voice id is nonzero; otherwise null is passed to
		// the model.
		if (mItem.getVoiceId() != 0L) {
			voiceInfo = new XiangVoiceInfo(mItem.getVoiceId(), mItem.getVoiceUrl(), mItem.getVoiceDuration(), mItem.getVoiceCount(), mItem.getVoiceSize(), mItem.getVoiceRate());
		}

		// The model's timestamp is the current time when this method runs. The item's createTime
		// goes into photoInfo instead.
		return new XiangSharePhotoModel(System.currentTimeMillis(), ownerName, ownerId, photoInfo, null, voiceInfo);
	}
}
