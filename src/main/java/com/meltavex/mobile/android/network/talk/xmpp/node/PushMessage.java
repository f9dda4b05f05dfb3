package com.meltavex.mobile.android.network.talk.xmpp.node;

import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mobile.android.network.talk.xmpp.Xml;

/**
 * Node tagged "pushmsg", listed in Body.pushMessages. type is the push kind (numeric text) and
 * the node's text is the pushed content.
 */
public class PushMessage extends XMPPNode {

	@Xml("type")
	public String type;

	public PushMessage() {
		super("pushmsg");
	}
}
