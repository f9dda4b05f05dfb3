/*
 * Builds a local newsfeed entry for a single published photo, optionally with a voice clip and
 * people tags. The static factories turn a queued group upload request, or sound-and-picture data,
 * into a photo info, an optional location and a tag JSON string, and pass them through the private
 * constructor. The group factory sets the ass fields afterwards. fillItem later copies all of this
 * onto a NewsfeedItem after the superclass has filled the common part, and buildEvent wraps the
 * item in a single-photo feed event.
 */
package com.meltavex.mini.android.newsfeed.xiang;

import android.text.TextUtils;
import android.util.Pair;

import com.meltavex.mini.android.music.ugc.model.AudioModel;
import com.meltavex.mini.android.newsfeed.NewsfeedEvent;
import com.meltavex.mini.android.newsfeed.NewsfeedItem;
import com.meltavex.mini.android.newsfeed.item.NewsfeedUserPhotoPublicOne;
import com.meltavex.mini.android.newsfeed.model.PhotoTagItem;
import com.meltavex.mini.android.photo.tag.AtTag;
import com.meltavex.mini.android.queue.BaseRequestModel;
import com.meltavex.mini.android.queue.GroupRequest;
import com.meltavex.mini.android.queue.GroupRequestModel;
import com.meltavex.mini.android.queue.GroupSinglePhotoRequestModel;
import com.meltavex.mini.android.soundUGCPublisher.Sound_Pic_Data;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonParser;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class XiangPublishPhotoModel extends XiangModel {
	@JsonKey("photo_info")
	public XiangPhotoInfo mPhotoInfo;
	
	@JsonKey("voice_info")
	public XiangVoiceInfo mVoiceInfo;
	
	public String mTagInfo;
	
	public long mAssId;
	
	public String mAssName;
	
	public String mAssHeadUrl;
	
	public XiangPublishPhotoModel() {
	}
	
	/**
	 * Passes 2 as the first superclass argument, with a null name and a zero id; the tag string is
	 * kept raw and is only parsed in fillItem.
	 */
	private XiangPublishPhotoModel(long requestTimeMills, XiangVoiceInfo voiceInfo, XiangPhotoInfo photoInfo, XiangLocationInfo locationInfo, String tagInfo) {
		super(2, requestTimeMills, null, 0, locationInfo);
		
		mVoiceInfo = voiceInfo;
		mPhotoInfo = photoInfo;
		mTagInfo = tagInfo;
	}
	
	/**
	 * Left empty, so nothing from the queued request is copied into this model after construction.
	 */
	@Override
	public final void setTimeFrom(BaseRequestModel req) {
	}
	
	@Override
	protected final NewsfeedEvent buildEvent(NewsfeedItem item) {
		return new NewsfeedUserPhotoPublicOne(item, null);
	}
	
	@Override
	protected final void fillItem(NewsfeedItem item) {
		super.fillItem(item);
		
		// Another user's identity replaces the actor only when an ass id is set and differs from
		// the logged-in user; a zero id or the user's own id keeps what super.fillItem put there.
		if ((mAssId > 0) && (mAssId != Variables.user_id)) {
			item.setActorId(mAssId);
			item.setActorName(mAssName);
			item.setHeadUrl(mAssHeadUrl);
		}
		
		//塞照片的数据
		if (mPhotoInfo != null && mPhotoInfo.mUrls != null) {
			// Only one photo is described: the type, id, description and count arrays each have
			// one element, whatever the length of mUrls.
			item.setAttachmentUrls(mPhotoInfo.mUrls);
			
			String[] type = new String[1];
			type[0] = "photo";
			item.setAttachmentTypes(type);
			item.setTitle(mPhotoInfo.mAlbumName);
			item.setAlbumId(mPhotoInfo.mAlbumId);
			item.setAttachmentDescriptions(new String[]{mPhotoInfo.mDescription});
			long[] photoCount = new long[1];
			photoCount[0] = 1;
			item.setAttachmentIds(photoCount);
			item.setAttachmentCount(1);
			item.setAttachmentWidths(mPhotoInfo.mWidths);
			item.setAttachmentHeights(mPhotoInfo.mHeights);
		}
		
		// mTagInfo is read as a JSON array of objects with target_name, target_id,
		// center_left_to_photo, center_top_to_photo and tagDirections keys.
		if (!TextUtils.isEmpty(mTagInfo)) {
			try {
				PhotoTagItem tagItem = new PhotoTagItem();
				ArrayList<AtTag> tags = null;
				tagItem.atTags = tags = new ArrayList<AtTag>();
				JsonArray arr = (JsonArray)JsonParser.parseString(mTagInfo);
				JsonObject[] objs = new JsonObject[arr.size()];
				arr.copyTo(objs);
				AtTag tmp = null;
				for (int i=0; i<objs.length; i++) {
					tmp = new AtTag();
					tmp.targetName = objs[i].getString("target_name");
					tmp.targetId = objs[i].getNum("target_id");
					// The position and direction numbers are narrowed to int by these casts.
					tmp.centerLeftToPhoto = (int)objs[i].getNum("center_left_to_photo");
					tmp.centerTopToPhoto = (int)objs[i].getNum("center_top_to_photo");
					tmp.tagDirections = (int)objs[i].getNum("tagDirections");
					tags.add(tmp);
				}
				// Reached only after every entry has parsed; a non-array root, a non-object
				// element or any other exception jumps to the catch, and the item then gets no tag
				// item at all.
				item.setPhotoTagItem(tagItem);
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		//type处理
		int type;
		// Uses the same condition as the actor override above, so the type code matches the shown
		// actor: 4004 when posted for another user, otherwise 701.
		if ((mAssId > 0) && (mAssId != Variables.user_id)) {
			type = 4004;
		}
		else {
			type = 701;
		}
		item.setType(type);
		
		//塞语音
		if (mVoiceInfo != null) {
			// Length, size, rate and play count come from the voice info; the leading 0, the later
			// 0 and false are the same for every feed item.
			AudioModel audioModel = new AudioModel(0, mVoiceInfo.mVoiceUrl, mVoiceInfo.mVoiceId,
					mVoiceInfo.mVoiceLen, mVoiceInfo.mVoiceSize, mVoiceInfo.mVoiceRate,
					mVoiceInfo.mVoicePlayCount, 0, false);
			item.setAudioModel(audioModel);
		}
	}
	
	/**
	 * Returns null when the request has neither image URLs nor image paths, or when the text
	 * splits to nothing; uploaded URLs are preferred over local paths.
	 */
	public static XiangPublishPhotoModel fromGroupRequest(GroupRequestModel req) {
		String urls_original = req.getImageUrls();
		if (TextUtils.isEmpty(urls_original)) {
			urls_original = req.getImagePaths();
		}
		if (TextUtils.isEmpty(urls_original)) {
			return null;
		}
		
		// Comma-separated list: "a.jpg,b.jpg" gives two entries, while "," splits to an empty
		// array and makes the method return null.
		String[] urls = urls_original.split(",");
		if (urls == null || urls.length == 0) {
			return null;
		}
		
		Pair<int[], int[]> widths_heights = getImageSizes(urls);
		
		String captions_original = req.getDescription();
		// Full-width '＃' characters become ASCII '#', so "a＃b" turns into "a#b".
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
		
		XiangPublishPhotoModel model = null;
		
		JsonObject gpsInfo = req.getJsonParams();
		XiangLocationInfo locationInfo = null;
		String tagInfo_original = null;
		
		if (gpsInfo != null) {
			locationInfo = new XiangLocationInfo(0, gpsInfo.getString("place_id"),
					gpsInfo.getNum("gps_latitude"), gpsInfo.getNum("gps_longitude"), gpsInfo.getString("place_name"));
		}
		
		List<GroupRequest> groups = req.getList();
		if (groups != null && groups.size() > 0) {
			// The people-tag JSON comes only from the remark of the first group entry; with no
			// entries the model has no tags.
			tagInfo_original = groups.get(0).remark;
		}
		
		model = new XiangPublishPhotoModel(req.getCreateTime(), null, photoInfo, locationInfo, tagInfo_original);
		
		// Uses the same test that fillItem applies, so for the current user or a zero id mAssId
		// stays 0.
		if ((req.getAssUserId() > 0) && (req.getAssUserId() != Variables.user_id)) {
			model.mAssId = req.getAssUserId();
			model.mAssName = req.getAssName();
			model.mAssHeadUrl = req.getAssHeadUrl();
		}
		
		return model;
	}
	
	private static XiangPublishPhotoModel fromSinglePhotoRequest(GroupSinglePhotoRequestModel req) {
		// There is no empty check on the path here; an empty path splits into one empty URL, not
		// an empty array.
		String[] urls = req.getFilePath().split(",");
		Pair<int[], int[]> widths_heights = getImageSizes(urls);
		
		XiangLocationInfo locationInfo = null;
		XiangPublishPhotoModel model = null;
		
		XiangPhotoInfo photoInfo = null;
		photoInfo = new XiangPhotoInfo(urls,
				TextUtils.isEmpty(req.getAlbumTitle()) ? "手机相册" : req.getAlbumTitle(), //名称
				TextUtils.isEmpty(req.getAlbumId()) ? 0 : Long.valueOf(req.getAlbumId()), //id
				req.getCaption(), //captions
				widths_heights.first, widths_heights.second);
		
		JsonObject gpsInfo = req.getJsonParams();
		if (gpsInfo != null) {
			locationInfo = new XiangLocationInfo(0, gpsInfo.getString("place_id"),
					gpsInfo.getNum("gps_latitude"), gpsInfo.getNum("gps_longitude"), gpsInfo.getString("place_name"));
		}
		
		model = new XiangPublishPhotoModel(req.getCreateTime(), null, photoInfo, locationInfo, null);
		return model;
	}
	
	/**
	 * Wraps the one photo URL under a fixed voice-album title with album id 0; tagInfo is stored
	 * as given and parsed later in fillItem.
	 */
	public static XiangPublishPhotoModel fromSoundPicData(Sound_Pic_Data spData, long requestTimeMills, String tagInfo) {
		String[] urls = new String[1];
		urls[0] = spData.photoUrl;
		Pair<int[], int[]> widths_heights = getImageSizes(urls);
		
		XiangPhotoInfo photoInfo = new XiangPhotoInfo(urls, "语音相册",
				0, spData.photoDescription, widths_heights.first, widths_heights.second);
		
		XiangVoiceInfo voiceInfo = null;
		String voicePath = spData.getVoicePath();
		int size = 0;
		if (voicePath != null) {
			// File.length returns 0 for a missing file, so the size stays 0 in that case; the long
			// length is cast to int.
			size = (int)(new File(voicePath)).length();
		}
		//本地语音文件
		if (spData.isLocalVoice) {
			voiceInfo = new XiangVoiceInfo(0, voicePath, spData.voiceLength, 0, size, spData.voiceRate);
		}
		//网络语音
		else {
			voiceInfo = new XiangVoiceInfo(0, spData.voiceUrl, spData.voiceLength, 0, size, spData.voiceRate);
		}
		
		XiangPublishPhotoModel model = new XiangPublishPhotoModel(requestTimeMills, voiceInfo, photoInfo, null, tagInfo);
		return model;
	}
}
