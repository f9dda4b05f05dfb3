/*
 * App message node named "appmsg" that mixes generic XMPPNode children, plain strings (appId,
 * version, sdkVersion) and typed children: AppInfo, NewsItems, Poi and FeedTalk. FeedTalk sits
 * under key feed_to_talk, the same name FeedTalk passes to XMPPNode.
 */
package com.meltavex.mobile.android.network.talk.xmpp.node;

import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mobile.android.network.talk.xmpp.Xml;

public class AppMsg extends XMPPNode {

	@Xml("type")
	public XMPPNode type;
	@Xml("title")
	public XMPPNode title;
	/**
	 * The short key des fills description; in the same way, key ver fills version.
	 */
	@Xml("des")
	public XMPPNode description;
	@Xml("url")
	public XMPPNode url;
	@Xml("content")
	public XMPPNode content;
	@Xml("action")
	public XMPPNode action;
	@Xml("appid")
	public String appId;
	@Xml("extinfo")
	public XMPPNode extInfo;
	@Xml("ver")
	public String version;
	@Xml("appinfo")
	public AppInfo appInfo;
	@Xml("reslowurl")
	public XMPPNode resLowUrl;
	@Xml("reshighurl")
	public XMPPNode resHighUrl;
	@Xml("showtype")
	private XMPPNode showType;
	@Xml("newsitems")
	public NewsItems newsItems;

	@Xml("poi")
	public Poi poi;

	@Xml("feed_to_talk")
	public FeedTalk feedToTalk;

	/**
	 * Share dialog type of the content (CommonShareDialogType code).
	 */
	@Xml("sharetype")
	public XMPPNode shareType;

	/**
	 * Version of the share SDK of the third-party app that sent this message.
	 */
	@Xml("sdkver")
	public String sdkVersion;

	public AppMsg() {
		super("appmsg");
	}

}
