/*
 * Builds a local newsfeed entry for a multi-photo upload from a queued group request.
 * fromGroupRequest extracts the URLs, sizes, caption, location, declared photo count and ass user,
 * and the private constructor picks the superclass type from the request type. fillItem then
 * describes every URL as a photo attachment and chooses the feed type code, and buildEvent wraps
 * the item in a multi-photo event.
 */
package com.meltavex.mini.android.newsfeed.xiang;

import android.text.TextUtils;
import android.util.Pair;

import com.meltavex.mini.android.newsfeed.NewsfeedEvent;
import com.meltavex.mini.android.newsfeed.NewsfeedItem;
import com.meltavex.mini.android.newsfeed.item.NewsfeedUserPhotoPublicMore;
import com.meltavex.mini.android.queue.BaseRequestModel;
import com.meltavex.mini.android.queue.GroupRequestModel;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.utils.json.JsonObject;

public class XiangPublishPhotoMoreModel extends XiangModel {
	@JsonKey("photo_info")
	public XiangPhotoInfo mPhotoInfo;
	
	public long mAssId;
	
	public String mAssName;
	
	public String mAssHeadUrl;
	
	public XiangPublishPhotoMoreModel() {
	}
	
	private XiangPublishPhotoMoreModel(int requestType, long requestTimeMills, XiangLocationInfo locationInfo, XiangPhotoInfo photoInfo) {
		// Request type 28 maps to 11, any other type to 3; fillItem later compares mType with 11
		// to choose its type code.
		super(requestType == 28 ? 11 : 3, requestTimeMills, null, 0, locationInfo);
		
		mPhotoInfo = photoInfo;
	}
	
	@Override
	public final void setTimeFrom(BaseRequestModel req) {
	}
	
	@Override
	protected final NewsfeedEvent buildEvent(NewsfeedItem item) {
		return new NewsfeedUserPhotoPublicMore(item, null);
	}
	
	@Override
	protected final void fillItem(NewsfeedItem item) {
		super.fillItem(item);
		
		if ((mAssId > 0) && (mAssId != Variables.user_id)) {
			item.setActorId(mAssId);
			item.setActorName(mAssName);
			item.setHeadUrl(mAssHeadUrl);
		}
		
		if (mPhotoInfo != null && mPhotoInfo.mUrls != null) {
			// Each URL gets one "photo" type and an id of 1, so three URLs give arrays of length
			// three.
			int citCount = mPhotoInfo.mUrls.length;
			item.setAttachmentUrls(mPhotoInfo.mUrls);
			String[] strArray = new String[citCount];
			long[] larr = new long[citCount];
			for (int i=0; i<citCount; i++) {
				strArray[i] = "photo";
				larr[i] = 1;
			}
			item.setAttachmentTypes(strArray);
			// The declared count wins when it is nonzero: three URLs with mPhotoCount 9 show 9,
			// and with 0 they show 3.
			item.setAttachmentCount((mPhotoInfo.mPhotoCount != 0) ? mPhotoInfo.mPhotoCount : citCount);
			item.setTitle(mPhotoInfo.mAlbumName);
			item.setAlbumId(mPhotoInfo.mAlbumId);
			// Only one description is set, however many URLs there are.
			item.setAttachmentDescriptions(new String[]{mPhotoInfo.mDescription});
			item.setAttachmentIds(larr);
			item.setAttachmentWidths(mPhotoInfo.mWidths);
			item.setAttachmentHeights(mPhotoInfo.mHeights);
		}
		
		//type处理
		int type;
		// 4003 when posted for another user; otherwise 1622 in the type-11 case and 709 for the
		// rest.
		if ((mAssId > 0) && (mAssId != Variables.user_id)) {
			type = 4003;
		}
		else {
			if (mType == 11) {
				type = 1622;
			}
			else {
				type = 709;
			}
		}
		item.setType(type);
	}
	
	public static XiangPublishPhotoMoreModel fromGroupRequest(GroupRequestModel req) {
		String urls_original = req.getImageUrls();
		if (TextUtils.isEmpty(urls_original)) {
			urls_original = req.getImagePaths();
		}
		if (TextUtils.isEmpty(urls_original)) {
			return null;
		}
		
		// Same URL and caption handling as the single-photo model: URLs before paths, null when
		// empty, and full-width '＃' rewritten to '#'.
		String[] urls = urls_original.split(",");
		if (urls == null || urls.length == 0) {
			return null;
		}
		Pair<int[], int[]> widths_heights = getImageSizes(urls);
		
		String captions_original = req.getDescription();
		if (!TextUtils.isEmpty(captions_original)) {
			char[] cs = captions_original.toCharArray();
			if (cs != null) {
				for (int i=0; cs!=null && i<cs.length; i++) {
					if (cs[i] == '＃') {
						cs[i] = '#';
					}
				}
				captions_original = String.valueOf(cs);
			}
		}
		XiangPhotoInfo photoInfo = null;
		photoInfo = new XiangPhotoInfo(urls,
			TextUtils.isEmpty(req.getAlbumTitle()) ? "手机相册" : req.getAlbumTitle(), //名称
			TextUtils.isEmpty(req.getAlbumId()) ? 0 : Long.valueOf(req.getAlbumId()), //id
			captions_original, //captions
			widths_heights.first, widths_heights.second);
		// Stored apart from the URL count so that fillItem can show a total larger than the number
		// of URLs supplied.
		photoInfo.mPhotoCount = req.getPhotoCount();
		
		XiangPublishPhotoMoreModel model = null;
		
		JsonObject gpsInfo = req.getJsonParams();
		XiangLocationInfo locationInfo = null;
		
		if (gpsInfo != null) {
			locationInfo = new XiangLocationInfo(0, gpsInfo.getString("place_id"),
					gpsInfo.getNum("gps_latitude"), gpsInfo.getNum("gps_longitude"), gpsInfo.getString("place_name"));
		}
		
		model = new XiangPublishPhotoMoreModel(req.getRequestType(), req.getCreateTime(), locationInfo, photoInfo);
		
		// Uses the same test as fillItem, so the ass fields stay unset for the current user or a
		// zero id.
		if ((req.getAssUserId() > 0) && (req.getAssUserId() != Variables.user_id)) {
			model.mAssId = req.getAssUserId();
			model.mAssName = req.getAssName();
			model.mAssHeadUrl = req.getAssHeadUrl();
		}
		
		return model;
	}
}
