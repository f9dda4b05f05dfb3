/*
 * Holds one short video's stream URLs, ids, uploader, metadata and tags, and parses them from a
 * JsonObject. Scalar fields are read without presence checks. Tags are built from the videoTagInfo
 * array.
 */
package com.meltavex.mini.android.video.play.entity;

import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class ShortVideoItem {

    public String playUrl; // 视频流地址
    public String playUrlLow;
    public long id; // 视频id
    public long createTime; // 视频上传时间戳
    public String title; // 标题
    public String coverUrl; // 封面地址
    public int viewerCount; // 播放数

    public String name; // 上传人昵称
    public long userId; // 上传人userId
    public String headUrl; // 上传人头像
    public List<ShortVideoTag> tags;
    /**
     * ShortVideoListAdapter divides this by 1000 to show minutes and seconds.
     */
    public int totalTime; // 视频时长
    public String city;
    public int height;
    public int width;

    private int type;
    private int statusCode;
    private int visibility;

    /**
     * Returns null for null input.
     */
    public static ShortVideoItem parse(JsonObject jsonObject) {
	if (jsonObject == null) {
	    return null;
	}
	ShortVideoItem shortVideoItem = new ShortVideoItem();
	shortVideoItem.playUrl = jsonObject.getString("playUrl");
	shortVideoItem.playUrlLow = jsonObject.getString("playUrlLow");
	shortVideoItem.id = jsonObject.getNum("id");
	shortVideoItem.createTime = jsonObject.getNum("createTime");
	shortVideoItem.title = jsonObject.getString("title");
	shortVideoItem.coverUrl = jsonObject.getString("coverUrl");
	shortVideoItem.viewerCount = (int) jsonObject.getNum("viewerCount");
	shortVideoItem.name = jsonObject.getString("name");
	shortVideoItem.userId = jsonObject.getNum("userId");
	shortVideoItem.headUrl = jsonObject.getString("headUrl");
	jsonObject.getNum("type");
	shortVideoItem.totalTime = (int) jsonObject.getNum("totalTime");
	shortVideoItem.city = jsonObject.getString("city");
	shortVideoItem.height = (int) jsonObject.getNum("height");
	shortVideoItem.width = (int) jsonObject.getNum("width");

	JsonArray tagArray = jsonObject.getJsonArray("videoTagInfo");

	// A missing array and an empty array both leave tags null, so callers must check for null
	// rather than emptiness.
	if (tagArray != null && tagArray.size() > 0) {
	    int length = tagArray.size();
	    shortVideoItem.tags = new ArrayList<ShortVideoTag>(length);
	    for (int index = 0; index < length; index++) {
		// Each element is cast to JsonObject, so a non-object entry throws ClassCastException.
		JsonObject objectItem = (JsonObject) tagArray.get(index);
		ShortVideoTag shortVideoTag = new ShortVideoTag();
		shortVideoTag.tagId = (int) objectItem.getNum("tagId");
		shortVideoTag.tagName = objectItem.getString("tagName");
		shortVideoItem.tags.add(shortVideoTag);
	    }
	} else {
	    shortVideoItem.tags = null;
	}
	return shortVideoItem;
    }
}
