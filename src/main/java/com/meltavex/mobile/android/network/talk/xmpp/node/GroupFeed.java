/*
 * Group feed node named "group_feed". The feed type, ids, user name and description start as empty
 * strings, while the remaining strings and the nested Album start as null. Several fields are
 * private.
 */
package com.meltavex.mobile.android.network.talk.xmpp.node;

import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mobile.android.network.talk.xmpp.Xml;

public class GroupFeed extends XMPPNode{
	
	public GroupFeed() {
		super("group_feed");
	}
	
	//news feed type
	@Xml("news_feed_type")
	public String feedType = "";
	//news feed id
	@Xml("news_feed_id")
	public String newsFeedId = "";
	//news feed源id
	@Xml("news_feed_source_id")
	public String newsFeedSourceId = "";
	//用户id
	@Xml("news_feed_user_id")
	public String newsFeedUserId = "";
	//用户昵称
	@Xml("news_feed_user_name")
	public String newsFeedUserName = "";
	@Xml("description")
	public String description = "";
	@Xml("is_share")
	public String isShare;
	@Xml("is_like")
	private String isLike;
	@Xml("good_id")
	private String goodId;
	//群组Id
	@Xml("group_id")
	public String groupId;
	//title
	@Xml("title")
	private String title;
	//photo_id
	@Xml("photo_id")
	private String photoId;
	//photo_url
	@Xml("photo_url")
	private String photoUrl;
	//like_count
	@Xml("like_count")
	private String likeCount;
	
	/**
	 * Typed child under key album, the same name that Album passes to XMPPNode.
	 */
	@Xml("album")
	public Album album;

	/**
	 * "0" when the feed is newly posted.
	 */
	@Xml("status")
	public String status;
}
