/*
 * Business card node named "businesscard" with uid, name, head image address, type, subtype,
 * description and extra, all strings.
 */
package com.meltavex.mobile.android.network.talk.xmpp.node;

import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mobile.android.network.talk.xmpp.Xml;

public class BusinessCard  extends XMPPNode{
	@Xml("uid")
	public String uid;
	/**
	 * Key name fills username.
	 */
	@Xml("name")
	public String username;
	@Xml("headurl")
	public String headUrl;
	@Xml("type")
	public String type;
	@Xml("subtype")
	public String subType;
	@Xml("description")
	public String description;
	
	
	public BusinessCard() {
		super("businesscard");
	}


	@Xml("extra")
	public String extra;
}
