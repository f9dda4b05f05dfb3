/*
 * Maps a shared-video record, read from JSON keys, onto a newsfeed item that is shown as a user
 * video-share event. fillItem runs the superclass fill and fixes the type at 110. It then uses the
 * photo info's URLs as thumbnails, always sets the title, and copies the video links only when
 * video info exists. setTimeFrom stores the share request's comment, which fillItem later writes
 * as the forward comment.
 */
package com.meltavex.mini.android.newsfeed.xiang;

import com.meltavex.mini.android.newsfeed.NewsfeedEvent;
import com.meltavex.mini.android.newsfeed.NewsfeedItem;
import com.meltavex.mini.android.newsfeed.item.NewsfeedUserShareVideo;
import com.meltavex.mini.android.queue.BaseRequestModel;
import com.meltavex.mini.android.queue.ShareRequestModel;

public class XiangShareVideoModel extends XiangModel {
	@JsonKey("title")
	public String mTitle;

	@JsonKey("forward_comment")
	public String mForwardComment;

	@JsonKey("photo_info")
	public XiangPhotoInfo mPhotoInfo;

	@JsonKey("video_info")
	public XiangVideoInfo mVideoInfo;

	public XiangShareVideoModel() {
	}

	public XiangShareVideoModel(long userId, String userName, long time, String comment, String title,
			XiangVideoInfo videoInfo, XiangPhotoInfo photoInfo) {
		super(5, userId, userName, time, null);
		this.mVideoInfo = videoInfo;
		this.mPhotoInfo = photoInfo;
		this.mForwardComment = null;
		this.mTitle = title;
	}

	@Override
	protected final NewsfeedEvent buildEvent(NewsfeedItem item) {
		return new NewsfeedUserShareVideo(item, null);
	}

	@Override
	public final void setTimeFrom(BaseRequestModel requestModel) {
		this.mForwardComment = ((ShareRequestModel) requestModel).getComment();
	}

	@Override
	protected final void fillItem(NewsfeedItem item) {
		super.fillItem(item);
		item.setType(110);
		// Photo URLs go to the thumbnail slot here, unlike the photo-share model, which sets them
		// as photo URLs.
		if ((this.mPhotoInfo != null) && (this.mPhotoInfo.mUrls != null)) {
			item.setThumbUrls(this.mPhotoInfo.mUrls);
			item.setMediaTypes(new String[] { "photo" });
		}
		item.setTitle(this.mTitle);
		if (this.mVideoInfo != null) {
			// The forward comment is written only inside this branch, so an item without video
			// info gets no forward comment from this model.
			item.setForwardComment(this.mForwardComment);
			item.setVideoPageUrl(this.mVideoInfo.mUrl);
			item.setVideoUrl(this.mVideoInfo.mVideoUrl);
			item.setVideoSupport(this.mVideoInfo.mVideoSupport);
		}
	}
}
