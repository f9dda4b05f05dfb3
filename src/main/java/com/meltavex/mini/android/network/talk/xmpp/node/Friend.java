/*
 * Holds a friend's uid and status as strings, each tagged with an @Xml name and starting empty,
 * under the node name "friend".
 */
package com.meltavex.mini.android.network.talk.xmpp.node;

import com.meltavex.mini.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mini.android.network.talk.xmpp.Xml;

public class Friend extends XMPPNode {
	@Xml("uid")
	public String uid = "";
	@Xml("status")
	public String status = "";

	public Friend() {
		super("friend");
	}
}
