/*
 * Models a "newsstatus" node pairing a status string with a MsgKeys node of text and detail parts.
 */
package com.meltavex.mobile.android.network.talk.xmpp.node;

import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mobile.android.network.talk.xmpp.Xml;

public class NewsStatus extends XMPPNode {

	@Xml("msgkeys")
	public MsgKeys msgKeys;

	@Xml("status")
	public String status;

	public NewsStatus() {
		super("newsstatus");
	}
}
