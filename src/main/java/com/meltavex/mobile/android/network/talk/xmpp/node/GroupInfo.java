/*
 * Group details node named "groupinfo" with id, title, description, type, head image, invite text,
 * link and extra, all strings.
 */
package com.meltavex.mobile.android.network.talk.xmpp.node;

import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mobile.android.network.talk.xmpp.Xml;

public class GroupInfo extends XMPPNode {
	@Xml("group_id")
	public String groupId;

	/**
	 * Key group_title fills groupName.
	 */
	@Xml("group_title")
	public String groupName;

	@Xml("group_description")
	public String groupDescription;

	@Xml("group_type")
	public String groupType;

	@Xml("group_head_url")
	public String groupHeadUrl;

	@Xml("invite_desc")
	public String inviteDesc;

	public GroupInfo() {
		super("groupinfo");
	}

	/**
	 * Declared after the constructor, but it is an ordinary field like those above it.
	 */
	@Xml("group_url")
	public String groupUrl;

	@Xml("group_extra")
	public String groupExtra;
}
