/*
 * Maps a shared-photo record, whose fields are read from JSON keys through annotations, onto a
 * newsfeed item, and picks the event object that shows it. fillItem first lets the superclass fill
 * the common fields. It then sets the item type, copies the photo fields when URLs are present,
 * attaches an audio model when voice data exists, and last writes the forward comment. setTimeFrom
 * takes the forward comment from a share request, so a later fillItem carries that comment. Both
 * buildEvent and the type choice branch on the source type.
 */
package com.meltavex.mini.android.newsfeed.xiang;

import com.meltavex.mini.android.music.ugc.model.AudioModel;
import com.meltavex.mini.android.newsfeed.NewsfeedEvent;
import com.meltavex.mini.android.newsfeed.NewsfeedItem;
import com.meltavex.mini.android.newsfeed.item.NewsfeedCheckinSS;
import com.meltavex.mini.android.newsfeed.item.NewsfeedUserSharePhoto;
import com.meltavex.mini.android.queue.BaseRequestModel;
import com.meltavex.mini.android.queue.ShareRequestModel;
import com.meltavex.mini.android.utils.Methods;

public class XiangSharePhotoModel extends XiangModel {
	@JsonKey("source_type")
	public int mSourceType;

	@JsonKey("forward_comment")
	public String mForwardComment;

	@JsonKey("photo_info")
	public XiangPhotoInfo mPhotoInfo;

	@JsonKey("voice_info")
	public XiangVoiceInfo mVoiceInfo;

	public XiangSharePhotoModel() {
	}

	public XiangSharePhotoModel(long userId, String userName, long time, XiangPhotoInfo photoInfo, String comment,
			XiangVoiceInfo voiceInfo) {
		super(6, userId, userName, time, null);
		this.mPhotoInfo = photoInfo;
		this.mForwardComment = null;
		this.mVoiceInfo = voiceInfo;
	}

	@Override
	protected final NewsfeedEvent buildEvent(NewsfeedItem item) {
		// Source type 151 selects a check-in event; every other value, including the default 0,
		// yields a user photo-share event.
		if (this.mSourceType == 151) {
			return new NewsfeedCheckinSS(item, null);
		}
		return new NewsfeedUserSharePhoto(item, null);
	}

	@Override
	public final void setTimeFrom(BaseRequestModel requestModel) {
		this.mForwardComment = ((ShareRequestModel) requestModel).getComment();
	}

	@Override
	protected final void fillItem(NewsfeedItem item) {
		super.fillItem(item);
		// A special actor id wins first and gives 2004 whatever the source type; otherwise source
		// type 151 gives 8025 and anything else gives 103, e.g. an ordinary actor with source type
		// 0 gets 103.
		item.setType(Methods.isSpecialUserId(item.getActorId()) ? 2004 : this.mSourceType == 151 ? 8025
				: 103);
		// Photo fields are copied only when both the info and its URL array exist; otherwise none
		// of these photo setters run.
		if ((this.mPhotoInfo != null) && (this.mPhotoInfo.mUrls != null)) {
			item.setPhotoUrls(this.mPhotoInfo.mUrls);
			item.setMediaTypes(new String[] { "photo" });
			item.setTitle(this.mPhotoInfo.mAlbumName);
			item.setAlbumId(this.mPhotoInfo.mAlbumId);
			item.setDescriptions(new String[] { this.mPhotoInfo.mDescription });
			item.setPhotoIds(this.mPhotoInfo.mPids);
			// The count is fixed at 1 whatever the length of the URL or id arrays.
			item.setPhotoCount(1);
			item.setBigWidth(this.mPhotoInfo.mBigWidth);
			item.setBigHeight(this.mPhotoInfo.mBigHeight);
			item.setWidths(this.mPhotoInfo.mWidths);
			item.setHeights(this.mPhotoInfo.mHeights);
		}
		if (this.mVoiceInfo != null) {
			// The voice fields fill the audio model's middle arguments, while the leading long,
			// the trailing long and the boolean are passed as fixed 0L, 0L and false.
			AudioModel audioModel = new AudioModel(0L, this.mVoiceInfo.mVoiceUrl, this.mVoiceInfo.mVoiceId,
					this.mVoiceInfo.mVoiceLen, this.mVoiceInfo.mVoiceSize, this.mVoiceInfo.mVoiceRate,
					this.mVoiceInfo.mVoicePlayCount, 0L, false);
			item.setAudioModel(audioModel);
		}
		item.setForwardComment(this.mForwardComment);
	}
}
