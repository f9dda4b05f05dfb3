/*
 * List entry node named "item" whose fields cover user, room, message and paging keys. It can nest
 * further Item nodes in its private items list. members starts as an empty list, while the other
 * object fields start null.
 */
package com.meltavex.mobile.android.network.talk.xmpp.node;

import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mobile.android.network.talk.xmpp.Xml;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class Item extends XMPPNode {

	@Xml("uid")
	public String uid = null;

	@Xml("title")
	public XMPPNode title;

	@Xml("content")
	public XMPPNode content;

	@Xml("action")
	public XMPPNode action;

	@Xml("pub_time")
	private XMPPNode pubTime;

	@Xml("portrait")
	public String portrait;

	@Xml("name")
	public String name = null;

	@Xml("id")
	public String id;

	@Xml("item")
	private List<Item> items;

	@Xml("type")
	public String type;

	@Xml("url")
	private String url;

	@Xml("cover")
	public XMPPNode cover;

	@Xml("count")
	public String count;

	@Xml("url")
	public XMPPNode urlNode;

	@Xml("digest")
	public XMPPNode digest;

	@Xml("toid")
	public String toId;

	/**
	 * Key lmax_msgid is distinct from msgid and from max_msgkey.
	 */
	@Xml("lmax_msgid")
	public String lmaxMsgId;

	@Xml("msgid")
	public String msgId;

	@Xml("relationtype")
	public String relationType;

	@Xml("roomid")
	public String roomId;

	@Xml("roomname")
	private String roomName;

	@Xml("headurl")
	public String headUrl;

	@Xml("message")
	public Message message;

	@Xml("member")
	public ArrayList<XMPPNode> members = new ArrayList<XMPPNode>();

	public Item() {
		super("item");
		new LinkedList<Item>();
	}

	/**
	 * Parses count as an int and falls back to 0 on any exception. For example, "12" gives 12,
	 * while null, "abc" or "3000000000" (beyond int range) all give 0.
	 */
	private int getCount() {
		int i = 0;
		try {
			i = Integer.parseInt(count);
		} catch (Exception e) {
			return 0;
		}
		return i;
	}

	/**
	 * "1" when the user keeps the group among the common ones.
	 */
	@Xml("common_group")
	public String commonGroup;

	@Xml("msgkey")
	public String msgKey;

	/**
	 * Newest key of the page of history asked for.
	 */
	@Xml("max_msgkey")
	public String maxMsgKey;

	@Xml("peer_id")
	public String peerId;
}
