/*
 * Builds a local newsfeed entry for a shared album. The constructors store the album's photo info
 * and its source, setTimeFrom takes the share comment from the queued share request, and fillItem
 * picks the type code, the URL field and the comment field by whether the actor id is special.
 * buildEvent wraps the item as an album share event.
 */
package com.meltavex.mini.android.newsfeed.xiang;

import com.meltavex.mini.android.newsfeed.NewsfeedEvent;
import com.meltavex.mini.android.newsfeed.NewsfeedItem;
import com.meltavex.mini.android.newsfeed.item.NewsfeedUserShareAlbum;
import com.meltavex.mini.android.queue.BaseRequestModel;
import com.meltavex.mini.android.queue.ShareRequestModel;
import com.meltavex.mini.android.utils.Methods;

public class XiangShareAlbumModel extends XiangModel {
	@JsonKey("photo_info")
	public XiangPhotoInfo mPhotoInfo;
	
	@JsonKey("forward_comment")
	public String mForwardComment;
	
	@JsonKey("is_from_profile")
	public int mFromProfile;
	
	public XiangShareAlbumModel() {
	}
	
	public XiangShareAlbumModel(long requestTimeMills, String fromName, long fromId, XiangPhotoInfo photoInfo, String forwardComment) {
		// Passes a null comment and fromProfile 0 to the full constructor; the comment can be
		// supplied later by setTimeFrom.
		this(requestTimeMills, fromName, fromId, photoInfo, null, 0);
	}
	
	public XiangShareAlbumModel(long requestTimeMills, String fromName, long fromId, XiangPhotoInfo photoInfo, String forwardComment, int fromProfile) {
		super(7, requestTimeMills, fromName, fromId, null);
		
		mPhotoInfo = photoInfo;
		mForwardComment = forwardComment;
		mFromProfile = fromProfile;
	}
	
	@Override
	protected final NewsfeedEvent buildEvent(NewsfeedItem item) {
		return new NewsfeedUserShareAlbum(item, null);
	}
	
	@Override
	public final void setTimeFrom(BaseRequestModel req) {
		// The request must be a ShareRequestModel; any other type throws ClassCastException.
		ShareRequestModel shareReq = (ShareRequestModel) req;
		mForwardComment = shareReq.getComment();
	}
	
	@Override
	protected final void fillItem(NewsfeedItem item) {
		super.fillItem(item);
		
		// Reads the actor id that super.fillItem left on the item, so this must come after that
		// call.
		boolean special = Methods.isSpecialUserId(item.getActorId());
		
		//type处理
		int type;
		if (special) {
			type = 2009;
		}
		else {
			type = 104;
		}
		item.setType(type);
		
		if (mPhotoInfo != null && mPhotoInfo.mUrls != null) {
			// Special actors and shares made from a profile put the URLs in the main-URL field;
			// all others use the plain URL field.
			if (special || mFromProfile == 1) {
				item.setAttachmentMainUrls(mPhotoInfo.mUrls);
			}
			else {
				item.setAttachmentUrls(mPhotoInfo.mUrls);
			}
			
			int citCount = mPhotoInfo.mUrls.length;
			String[] strArray = new String[citCount];
			for (int i=0; i<citCount; i++) {
				strArray[i] = "photo";
			}
			item.setAttachmentTypes(strArray);
			item.setTitle(mPhotoInfo.mAlbumName);
			// The album id is stored as the source id, and the photo ids come from mPids rather
			// than from a generated array.
			item.setSourceId(mPhotoInfo.mAlbumId);
			item.setAttachmentIds(mPhotoInfo.mPids);
			item.setAttachmentCount(citCount);
			item.setBigWidth(mPhotoInfo.mBigWidth);
			item.setBigHeight(mPhotoInfo.mBigHeight);
			item.setAttachmentWidths(mPhotoInfo.mWidths);
			item.setAttachmentHeights(mPhotoInfo.mHeights);
		}
		
		if (special) {
			item.setSpecialForwardComment(mForwardComment);
		}
		else {
			item.setForwardComment(mForwardComment);
		}
	}
}
