/*
 * Builds a serializable video record from one JSON object, keeping only id and coverUrl, which
 * loadVideoList uses to deduplicate entries and to pick the preview cover.
 */
package com.meltavex.mini.android.privatechat;

import com.meltavex.mini.utils.json.JsonObject;

import java.io.Serializable;

public class PrivateChatVideoModel implements Serializable {
	public long id;
	private String title;
	public String coverUrl;
	private String playUrl;
	private int type;

	private long userId;
	private String userName;
	private String userHeadUrl;
	private int viewerCount;
	private int contentType;
	private int width, height;
	private int totalTime;
	private long createTime;
	private int status;

	/**
	 * Returns null for null input, and the caller skips that entry.
	 */
	public static PrivateChatVideoModel fromJson(JsonObject dataObj) {
		if (dataObj == null) {
			return null;
		}
		PrivateChatVideoModel video = new PrivateChatVideoModel();
		video.id = dataObj.getNum("id");
		// The remaining keys are read but their values are not stored, so every field other than
		// id and coverUrl keeps its default value, such as 0 or null.
		dataObj.getNum("userId");
		dataObj.getString("userName");
		dataObj.getString("userHeadUrl");
		dataObj.getNum("type");
		video.coverUrl = dataObj.getString("coverUrl");
		dataObj.getString("title");
		dataObj.getNum("viewerCount");
		dataObj.getString("playUrl");
		dataObj.getNum("contentType");
		dataObj.getNum("height");
		dataObj.getNum("width");
		dataObj.getNum("totalTime");
		dataObj.getNum("createTime");
		dataObj.getNum("status");
		return video;
	}
}
