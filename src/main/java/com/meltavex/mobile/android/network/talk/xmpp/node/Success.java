/*
 * Models a "success" node with private from, to, id and type strings.
 */
package com.meltavex.mobile.android.network.talk.xmpp.node;

import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mobile.android.network.talk.xmpp.Xml;

public class Success extends XMPPNode {

	@Xml("from")
	private String from;

	@Xml("to")
	private String to;

	@Xml("id")
	private String id;

	@Xml("type")
	private String type;

	public Success() {
		super("success");
	}

	@Override
	public final String getId() {
		// Returns null, not the id field declared above.
		return null;
	}
}
