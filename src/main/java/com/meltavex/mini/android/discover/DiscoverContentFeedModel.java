/*
 * Parses one discover feed entry from JSON into a flat model that covers three content kinds.
 * fromJson first fills author and like data, then the shared feed fields, then tries photo, blog
 * and video in that order and takes the first one present. If none is present it returns null
 * instead of a model. contentType is 0 for photo and video entries and 1 for blog entries.
 */
package com.meltavex.mini.android.discover;

import android.text.TextUtils;

import com.meltavex.mini.android.like.LikeDataImpl;
import com.meltavex.mini.android.like.LikeJsonParser;
import com.meltavex.mini.utils.json.JsonObject;

public class DiscoverContentFeedModel {
	public String tinyUrl = "";
	public String feedSource;
	public long time;
	public int feedSourceType;
	/**
	 * isPopular and redHostFlag start at -1, but fromJson assigns both from the JSON on every
	 * parse.
	 */
	public int isPopular = -1;
	public long userId;
	public String userName;
	public int redHostFlag = -1;
	// 相册
	public long photoId = 0;
	public String largeUrl;
	public int largeHeight = 0;
	public int largeWidth = 0;
	public boolean isGif = false;
	public boolean isVideo = false;
	public boolean isVoice = false;
	public String title;
	public long videoId;
	private String extraInfo;
	private String extraLabel;
	private String extraTag;
	private String feedText;
	private String feedExtra;
	// 资讯
	public long blogId = -1;
	public String blogTitle;
	public String blogSummary;
	// 相册/录播为 0, 资讯为 1
	public int contentType;
	// 点赞信息
	public LikeDataImpl likeData = new LikeDataImpl();

	// 图片宽高比是否超过阈值
	public boolean isTall;
	public boolean isWide;

	public static DiscoverContentFeedModel fromJson(JsonObject jsonObject) {
		if (jsonObject == null) {
			return null;
		}

		DiscoverContentFeedModel feedModel = new DiscoverContentFeedModel();

		// 1.来源信息
		JsonObject from = jsonObject.getJsonObject("from");
		// userId is read before the like block because parseLikeData receives it.
		if (from != null) {
			feedModel.userId = from.getNum("id");
			feedModel.userName = from.getString("name");
			from.getString("headUrl");
			feedModel.tinyUrl = from.getString("tinyUrl");
		}

		// 2.点赞信息
		JsonObject json_like = jsonObject.getJsonObject("like");
		// Without a like object, likeData keeps the default instance from the field initializer.
		if (json_like != null) {
			feedModel.likeData = LikeJsonParser.parseLikeData(json_like,
					feedModel.userId);
		}

		JsonObject photoM = jsonObject.getJsonObject("photo");
		feedModel.feedSource = jsonObject.getString("feedSource");
		feedModel.time = jsonObject.getNum("time");
		feedModel.feedSourceType = (int) jsonObject.getNum("feedSourceType");
		feedModel.isPopular = (int) jsonObject.getNum("isPopular");
		feedModel.redHostFlag = (int) jsonObject.getNum("redHostFlag");
		if (photoM != null) {
			// 3.相册
			feedModel.largeUrl = photoM.getString("lUrl");
			feedModel.photoId = photoM.getNum("id");
			feedModel.largeHeight = (int) photoM.getNum("lHeight");
			feedModel.largeWidth = (int) photoM.getNum("lWidth");
			// These flags are stored as the number 1 for true, and any other number reads as
			// false.
			feedModel.isGif = ((int) photoM.getNum("is_gif") == 1);
			feedModel.isVoice = ((int) photoM.getNum("isVoice") == 1);
			feedModel.title = photoM.getString("title");
			if (!TextUtils.isEmpty(feedModel.title)) {
				feedModel.title = feedModel.title.trim();
			}
			feedModel.contentType = 0;
			// Each ratio is computed in float and only when its divisor is non-zero. For example,
			// a photo 250 wide and 1000 tall gives 4.0 > 3.3333333, so isTall is true and isWide
			// stays false.
			if (feedModel.largeWidth != 0) {
				feedModel.isTall = (float) feedModel.largeHeight / feedModel.largeWidth > 3.3333333f;
			}
			if (feedModel.largeHeight != 0) {
				feedModel.isWide = (float) feedModel.largeWidth / feedModel.largeHeight > 3.3333333f;
			}
		} else {
			// 3. 资讯
			JsonObject feedModel_pull_blog = jsonObject.getJsonObject("blog");
			if (feedModel_pull_blog != null) {
				feedModel.blogId = feedModel_pull_blog.getNum("id");
				feedModel.blogTitle = feedModel_pull_blog.getString("title");
				feedModel.blogSummary = feedModel_pull_blog
						.getString("summary");
				feedModel_pull_blog.getString("pic");
				feedModel.contentType = 1;
			} else {
				// 4. 录播
				JsonObject objectVideo = jsonObject.getJsonObject("video");
				if (objectVideo != null) {
					feedModel.videoId = objectVideo.getNum("id");
					objectVideo.getString("mUrl");
					objectVideo.getString("tUrl");
					// Video entries fill the same title and largeUrl fields as photos and are told
					// apart by isVideo.
					feedModel.title = objectVideo.getString("title");
					feedModel.largeUrl = objectVideo.getString("lUrl");
					feedModel.isVideo = true;
					feedModel.contentType = 0;
				} else {
					// An entry with no photo, blog or video object is rejected, so callers must
					// handle a null result even for non-null input.
					return null;
				}
			}
		}
		return feedModel;
	}

}
