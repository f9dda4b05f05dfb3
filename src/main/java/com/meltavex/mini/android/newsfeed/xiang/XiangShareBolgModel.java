/*
 * Builds a local newsfeed entry for a shared blog post from its source id, title and description;
 * setTimeFrom takes the share comment from the queued request. fillItem copies these fields onto
 * the item and picks the type code by whether the actor is special, and buildEvent wraps the item
 * as a blog share event.
 */
package com.meltavex.mini.android.newsfeed.xiang;

import com.meltavex.mini.android.newsfeed.NewsfeedEvent;
import com.meltavex.mini.android.newsfeed.NewsfeedItem;
import com.meltavex.mini.android.newsfeed.item.NewsfeedUserShareBlog;
import com.meltavex.mini.android.queue.BaseRequestModel;
import com.meltavex.mini.android.queue.ShareRequestModel;
import com.meltavex.mini.android.utils.Methods;

public class XiangShareBolgModel extends XiangModel {
	@JsonKey("forward_comment")
	public String mForwardComment;
	
	@JsonKey("source_id")
	@JsonDefaultValue(0L)
	public long mSourceId;
	
	@JsonKey("title")
	public String mTitle;
	
	@JsonKey("description")
	public String mDescription;
	
	public XiangShareBolgModel() {
	}
	
	public XiangShareBolgModel(long requestTimeMills, String fromName, long fromId, long sourceId, String title, String description, String forwardComment) {
		super(8, requestTimeMills, fromName, fromId, null);
		
		mSourceId = sourceId;
		mTitle = title;
		mDescription = description;
		// The comment starts as null and is set from the request by setTimeFrom.
		mForwardComment = null;
	}
	
	@Override
	protected final NewsfeedEvent buildEvent(NewsfeedItem item) {
		return new NewsfeedUserShareBlog(item, null);
	}
	
	@Override
	public final void setTimeFrom(BaseRequestModel req) {
		// Throws ClassCastException unless the request is a ShareRequestModel.
		ShareRequestModel shareReq = (ShareRequestModel) req;
		mForwardComment = shareReq.getComment();
	}
	
	@Override
	protected final void fillItem(NewsfeedItem item) {
		super.fillItem(item);
		
		item.setTitle(mTitle);
		item.setDescription(mDescription);
		item.setSourceId(mSourceId);
		item.setForwardComment(mForwardComment);
		
		//type处理
		int type;
		// 2003 for a special actor id, otherwise 102; the id is the one super.fillItem left on the
		// item.
		if (Methods.isSpecialUserId(item.getActorId())) {
			type = 2003;
		}
		else {
			type = 102;
		}
		item.setType(type);
	}
}
