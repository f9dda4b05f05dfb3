/*
 * Parses the JSON for one video on the play page into counts, relationship, room id, the nested
 * video, like data and red/VIP info. Top-level numeric fields are read only when their key is
 * present and otherwise stay 0. Each nested object stays null when its key gives no object.
 */
package com.meltavex.mini.android.video.play.entity;

import com.meltavex.mini.utils.json.JsonObject;

public class PlayShortVideoItem {
    
    /**
     * Null when playShortVideoInfo gives no object.
     */
    public ShortVideoItem videoItem;
    
    public int commentCount;

    public int giftCount;

    public int relationship;

    public long roomId;

    /**
     * Null unless feedLikeResponse gives an object.
     */
    public PlayShortVideoItem$FeedLikeData feedLikeData;

    /**
     * Null unless userRedAndVipInfoResponse gives an object.
     */
    public PlayShortVideoItem$UserRedAndVipInfo redVipInfo;

    /**
     * Returns null only for null input; otherwise a new item, possibly with all fields at
     * defaults.
     */
    public static PlayShortVideoItem parse(JsonObject jsonObject) {
	if (jsonObject == null) {
	    return null;
	}
	PlayShortVideoItem item = new PlayShortVideoItem();

	if (jsonObject.containsKey("commentCount")) {
	    item.commentCount = (int) jsonObject.getNum("commentCount");
	}
	if (jsonObject.containsKey("giftCount")) {
	    item.giftCount = (int) jsonObject.getNum("giftCount");
	}
	if (jsonObject.containsKey("relationship")) {
	    item.relationship = (int) jsonObject.getNum("relationship");
	}
	// roomId is kept at the width getNum returns, while the other counts are cast to int.
	if (jsonObject.containsKey("roomId")) {
	    item.roomId = jsonObject.getNum("roomId");
	}

	JsonObject shortVideoJsonObject = jsonObject.getJsonObject("playShortVideoInfo");
	if (shortVideoJsonObject != null) {
	    item.videoItem = ShortVideoItem.parse(shortVideoJsonObject);
	}

	JsonObject feedLikeJsonObject = jsonObject.getJsonObject("feedLikeResponse");
	if (feedLikeJsonObject != null) {
	    // Unlike the top-level fields, these keys are read without containsKey checks, so a
	    // missing key takes whatever getNum or getString gives for an absent key.
	    item.feedLikeData = new PlayShortVideoItem$FeedLikeData();
	    item.feedLikeData.hostLikeType = (int) feedLikeJsonObject.getNum("host_like_type");
	    item.feedLikeData.like_count = (int) feedLikeJsonObject.getNum("like_count");
	    item.feedLikeData.isLike = (int) feedLikeJsonObject.getNum("is_like");
	    item.feedLikeData.gid = feedLikeJsonObject.getString("gid");
	    item.feedLikeData.hostLikeCount = (int) feedLikeJsonObject.getNum("host_like_count");
	    item.feedLikeData.totalCount = (int) feedLikeJsonObject.getNum("total_count");
	    item.feedLikeData.shareCount = (int) feedLikeJsonObject.getNum("share_count");
	    item.feedLikeData.ticket = feedLikeJsonObject.getString("ticket");
	}

	JsonObject redAndVipJsonObject = jsonObject.getJsonObject("userRedAndVipInfoResponse");
	if (redAndVipJsonObject != null) {
	    item.redVipInfo = new PlayShortVideoItem$UserRedAndVipInfo();
	    // Each value read here is assigned to redVipInfo.
	    item.redVipInfo.vip_icon_url = redAndVipJsonObject.getString("vip_icon_url");
	    item.redVipInfo.vip_level = (int) redAndVipJsonObject.getNum("vip_level");
	    item.redVipInfo.star_icon_flag = (int) redAndVipJsonObject.getNum("star_icon_flag");
	    item.redVipInfo.vip_icon_url_new = redAndVipJsonObject.getString("vip_icon_url_new");
	    item.redVipInfo.vip_head_icon_url = redAndVipJsonObject.getString("vip_head_icon_url");
	    item.redVipInfo.red_host_flag = (int) redAndVipJsonObject.getNum("red_host_flag");
	}
	return item;
    }

}
