/*
 * Models a "richbody" node, the rich content a Message can carry under the same name. Repeatable
 * parts are lists created empty: fonts, voices, images, emotions, group infos, activities, albums,
 * POIs and business cards. Single parts are plain fields left null until set: appMsg, the group
 * feed, vote and comment, a gift, a video and a secret gift. getLocalId returns the localid
 * string.
 */
package com.meltavex.mobile.android.network.talk.xmpp.node;

import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mobile.android.network.talk.xmpp.Xml;

import java.util.ArrayList;

public class RichBody extends XMPPNode {

	@Xml("localid")
	public String localId;

	@Xml("type")
	public String type;

	@Xml("font")
	public ArrayList<XMPPNode> fonts = new ArrayList<XMPPNode>();

	@Xml("voice")
	public ArrayList<Voice> voices = new ArrayList<Voice>();

	@Xml("img")
	public ArrayList<Img> imgs = new ArrayList<Img>();

	@Xml("emotion")
	public ArrayList<XMPPNode> emotions = new ArrayList<XMPPNode>();

	@Xml("groupinfo")
	public ArrayList<GroupInfo> groupInfos = new ArrayList<GroupInfo>();

	@Xml("activity")
	public ArrayList<LbsActivity> activities = new ArrayList<LbsActivity>();

	@Xml("album")
	public ArrayList<Album> albums = new ArrayList<Album>();

	@Xml("at_ids")
	public String atIds;

	@Xml("at_type")
	public String atType;

	@Xml("appMsg")
	public AppMsg appMsg;

	@Xml("poi")
	public ArrayList<Poi> pois = new ArrayList<Poi>();

	@Xml("businesscard")
	public ArrayList<BusinessCard> businessCards = new ArrayList<BusinessCard>();

	@Xml("group_feed")
	public GroupFeed groupFeed;

	// 群投票
	@Xml("group_vote")
	public GroupVote groupVote;

	// 群评论
	@Xml("group_feed_comment")
	public GroupFeedComment groupFeedComment;

	@Xml("gift")
	public LiveGiftMsg liveGiftMsg;

	@Xml("feed_to_talk")
	public FeedTalk feedToTalk;

	@Xml("video")
	public Video video;

	/**
	 * 秘密礼物数据节点
	 */
	@Xml("secret_gift")
	public Privategift secretGift;

	public RichBody() {
		super("richbody");
	}

	/**
	 * Held privately with no getter here, unlike the public fields above.
	 */
	@Xml("flash_chat")
	private FlashChatNodeToTalk flashChat;

    public final String getLocalId() {
        return localId;
    }
}
