/*
 * Builds a local newsfeed entry for a shared link with a title, description, URL and optional
 * preview photo. The two public constructors differ only in whether an ass user is recorded, and
 * setTimeFrom adds the share comment from the queued link request. fillItem sets the actor, type
 * code, text fields and photo, and buildEvent wraps the item as a link share event.
 */
package com.meltavex.mini.android.newsfeed.xiang;

import com.meltavex.mini.android.newsfeed.NewsfeedEvent;
import com.meltavex.mini.android.newsfeed.NewsfeedItem;
import com.meltavex.mini.android.newsfeed.item.NewsfeedUserShareLink;
import com.meltavex.mini.android.queue.BaseRequestModel;
import com.meltavex.mini.android.queue.ShareLinkRequestModel;

public class XiangShareLinkModel extends XiangModel {
	@JsonKey("photo_info")
	public XiangPhotoInfo mPhotoInfo;
	
	@JsonKey("title")
	public String mTitle;
	
	@JsonKey("description")
	public String mDescription;
	
	@JsonKey("url_by_share")
	public String mUrlByShare;
	
	@JsonKey("forward_comment")
	public String mForwardComment;
	
	public long mAssId;
	
	public String mAssName;
	
	public String mAssHeadUrl;
	
	public XiangShareLinkModel() {
	}
	
	public XiangShareLinkModel(long requestTimeMills, String fromName, String title, String description, String urlByShare, XiangPhotoInfo photoInfo) {
		// No source name or id reaches the superclass, and the fromName argument is not stored.
		super(4, requestTimeMills, null, 0, null);
		
		mForwardComment =  null;
		mPhotoInfo = photoInfo;
		mUrlByShare = urlByShare;
		mTitle = title;
		mDescription = description;
	}
	
	public XiangShareLinkModel(long requestTimeMills, String fromName, String title, String description, String urlByShare, XiangPhotoInfo photoInfo,
			long assId, String assName, String assHeadUrl) {
		super(4, requestTimeMills, null, 0, null);
		
		mForwardComment =  null;
		mPhotoInfo = photoInfo;
		mUrlByShare = urlByShare;
		mTitle = title;
		mDescription = description;
		mAssId = assId;
		mAssName = assName;
		mAssHeadUrl = assHeadUrl;
	}
	
	@Override
	protected final NewsfeedEvent buildEvent(NewsfeedItem item) {
		return new NewsfeedUserShareLink(item, null);
	}
	
	@Override
	public final void setTimeFrom(BaseRequestModel req) {
		// Throws ClassCastException unless the request is a ShareLinkRequestModel.
		ShareLinkRequestModel linkReq = (ShareLinkRequestModel) req;
		mForwardComment = linkReq.getComment();
	}
	
	@Override
	protected final void fillItem(NewsfeedItem item) {
		super.fillItem(item);
		
		// Unlike the photo and status models, any positive ass id replaces the actor, even when it
		// equals the current user's id.
		if (mAssId > 0) {
			item.setActorId(mAssId);
			item.setActorName(mAssName);
			item.setHeadUrl(mAssHeadUrl);
		}
		
		//type处理
		int type;
		// 4005 when an ass id is set, otherwise 107.
		if (mAssId > 0) {
			type = 4005;
		}
		else {
			type = 107;
		}
		item.setType(type);
		
		//塞设置的普通字段
		item.setForwardComment(mForwardComment);
		item.setShareUrl(mUrlByShare);
		item.setTitle(mTitle);
		item.setDescription(mDescription);
		
		//塞照片的url
		if (mPhotoInfo != null && mPhotoInfo.mUrls != null) {
			// All URLs go to the main-URL field, but only one "photo" type is set, however many
			// URLs there are.
			item.setAttachmentMainUrls(mPhotoInfo.mUrls);
			
			String[] type_arr = new String[1];
			type_arr[0] = "photo";
			item.setAttachmentTypes(type_arr);
		}
	}
}
