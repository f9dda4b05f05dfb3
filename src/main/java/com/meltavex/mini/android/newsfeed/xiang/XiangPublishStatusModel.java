/*
 * Builds a local newsfeed entry for a text status, either an own post or a forward.
 * fromStatusSetRequest normalises the text and picks up the location, big emotion and ass user.
 * The public constructor records a source name and id for forwards, and setTimeFrom adds the share
 * reason from a forward request. fillItem chooses between own and forwarded fields by whether a
 * source name is present, and buildEvent wraps the item as a status update.
 */
package com.meltavex.mini.android.newsfeed.xiang;

import android.text.TextUtils;

import com.meltavex.mini.android.newsfeed.NewsfeedEvent;
import com.meltavex.mini.android.newsfeed.NewsfeedItem;
import com.meltavex.mini.android.newsfeed.item.NewsfeedUserStatusUpdate;
import com.meltavex.mini.android.queue.BaseRequestModel;
import com.meltavex.mini.android.queue.GroupStatusSetRequestModel;
import com.meltavex.mini.android.queue.StatusForwardRequestModel;
import com.meltavex.mini.android.queue.StatusSetRequestModel;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.utils.json.JsonObject;

public class XiangPublishStatusModel extends XiangModel {
	@JsonKey("content")
	public String mContent;
	
	@JsonKey("share_reason")
	public String mShareReason;
	
	@JsonKey("big_emotion")
	public String mBigEmotion;
	
	public long mAssId;
	
	public String mAssName;
	
	public String mAssHeadUrl;
	
	public XiangPublishStatusModel() {
	}
	
	private XiangPublishStatusModel(long requestTimeMills, String content, XiangLocationInfo locationInfo, String bigEmotion) {
		// No source name is passed here, so fillItem takes its own-post branch.
		super(1, requestTimeMills, null, 0, locationInfo);
		
		mContent = content;
		mBigEmotion = bigEmotion;
	}
	
	public XiangPublishStatusModel(long requestTimeMills, String fromName, long fromId, String shareReason, String content, String bigEmotion) {
		// fromName goes to the superclass, and fillItem takes the forward branch whenever
		// mFromName is non-null; the share reason starts null and is filled by setTimeFrom.
		super(1, requestTimeMills, fromName, fromId, null);
		
		mShareReason = null;
		mContent = content;
		mBigEmotion = bigEmotion;
	}
	
	@Override
	protected final NewsfeedEvent buildEvent(NewsfeedItem item) {
		return new NewsfeedUserStatusUpdate(item, null);
	}
	
	@Override
	public final void setTimeFrom(BaseRequestModel req) {
		// Any other request type leaves the share reason unchanged.
		if (req instanceof StatusForwardRequestModel) {
			StatusForwardRequestModel fwReq = (StatusForwardRequestModel) req;
			mShareReason = fwReq.getShareReason();
		}
	}
	
	@Override
	protected final void fillItem(NewsfeedItem item) {
		super.fillItem(item);
		
		if ((mAssId > 0) && (mAssId != Variables.user_id)) {
			item.setActorId(mAssId);
			item.setActorName(mAssName);
			item.setHeadUrl(mAssHeadUrl);
		}
		
		// An own post keeps content and emotion on the item itself; for a forward the share reason
		// becomes the title, and the original content and emotion move to the origin fields.
		if (mFromName == null) {
			item.setTitle(mContent);
			item.setBigEmotion(mBigEmotion);
		}
		else {
			item.setTitle(mShareReason);
			item.setOriginTitle(mContent);
			item.setOriginBigEmotion(mBigEmotion);
		}
		
		//type处理
		int type;
		// 4002 when posted for another user, otherwise 502.
		if ((mAssId > 0) && (mAssId != Variables.user_id)) {
			type = 4002;
		}
		else {
			type = 502;
		}
		item.setType(type);
	}
	
	@SuppressWarnings("unused")
	private static XiangPublishStatusModel fromGroupStatusSetRequest(GroupStatusSetRequestModel req) {
		String content_original = req.getContent();
		// The content is used as given, with no '＃' rewrite and no location.
		return new XiangPublishStatusModel(req.getCreateTime(), content_original, null, null);
	}
	
	public static XiangPublishStatusModel fromStatusSetRequest(StatusSetRequestModel req) {
		JsonObject gpsInfo = req.getJsonParams();
		XiangLocationInfo locationInfo = null;
		
		if (gpsInfo != null) {
			locationInfo = new XiangLocationInfo(0, gpsInfo.getString("place_id"),
					gpsInfo.getNum("gps_latitude"), gpsInfo.getNum("gps_longitude"), gpsInfo.getString("place_name"));
		}
		
		String content_original = req.getText();
		
		// Full-width '＃' becomes '#', so "＃tag＃" turns into "#tag#".
		if (!TextUtils.isEmpty(content_original)) {
			char[] cs = content_original.toCharArray();
			if (cs != null) {
				for (int i=0; cs!=null && i<cs.length; i++) {
					if (cs[i] == '＃') {
						cs[i] = '#';
					}
				}
				content_original = String.valueOf(cs);
			}
		}
		
		// The request's image URL is stored as the big emotion.
		XiangPublishStatusModel model = new XiangPublishStatusModel(req.getCreateTime(), content_original, locationInfo, req.getImageUrl());
		
		if ((req.getMAssId() > 0) && (req.getMAssId() != Variables.user_id)) {
			model.mAssId = req.getMAssId();
			model.mAssName = req.getMAssName();
			model.mAssHeadUrl = req.getMAssHeadUrl();
		}
		
		return model;
	}
}
