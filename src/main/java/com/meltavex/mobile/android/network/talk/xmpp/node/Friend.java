/*
 * Friend node named "friend" with uid and status strings that start empty rather than null.
 */
package com.meltavex.mobile.android.network.talk.xmpp.node;

import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mobile.android.network.talk.xmpp.Xml;

public class Friend extends XMPPNode {

	@Xml("uid")
	public String uid = "";

	@Xml("status")
	public String status = "";

	public Friend() {
		super("friend");
	}
}
