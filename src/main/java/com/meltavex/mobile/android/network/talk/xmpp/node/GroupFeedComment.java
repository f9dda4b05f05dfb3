/*
 * Comment on a group feed, named "group_feed_comment". The feed type, source id, user id and name,
 * description and photo address default to empty strings; albumId and groupId are private and
 * start as null.
 */
package com.meltavex.mobile.android.network.talk.xmpp.node;

import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mobile.android.network.talk.xmpp.Xml;

/**
 * 新鲜事评论
 *
 */
public class GroupFeedComment extends XMPPNode{
	
	public GroupFeedComment() {
		super("group_feed_comment");
	}
	
	//news feed type
	@Xml("news_feed_type")
	public String feedType = "";
	//news feed源id
	@Xml("news_feed_source_id")
	public String newsFeedSourceId = "";
	
	//news feed用户id
	@Xml("news_feed_user_id")
	public String newsFeedUserId = "";
	//news feed用户昵称
	@Xml("news_feed_user_name")
	public String newsFeedUserName = "";
	@Xml("description")
	public String description = "";
	@Xml("photo_url")
	public String photoUrl = "";
	@Xml("album_id")
	private String albumId;
	//群组Id
	@Xml("group_id")
	private String groupId;
}
