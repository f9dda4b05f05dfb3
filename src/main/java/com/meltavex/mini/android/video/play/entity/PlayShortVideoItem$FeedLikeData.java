package com.meltavex.mini.android.video.play.entity;

import com.meltavex.mini.utils.json.JsonObject;

/**
 * Like state of a feed entry, filled from "feedLikeResponse" in PlayShortVideoItem.fromJson.
 */
public class PlayShortVideoItem$FeedLikeData {

	public int hostLikeType;
	public int like_count;
	public int hostLikeCount;
	public int isLike;
	public String gid;
	public int totalCount;
	public int shareCount;
	/** Handed with a gift sent to the video's owner. */
	public String ticket;
}
