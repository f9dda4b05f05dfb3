/*
 * Feed node named "feed" with id, focus, type and subtype strings; the explicit null initializers
 * only repeat Java's defaults.
 */
package com.meltavex.mobile.android.network.talk.xmpp.node;

import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mobile.android.network.talk.xmpp.Xml;

/**
 * Xml-FeedEntry
 *
 */
public class Feed extends XMPPNode {

	@Xml("id")
	public String id;
	@Xml("isfocus")
	public String isFocus = null;
	@Xml("type")
	public String type = null;
	@Xml("subtype")
	public String subType = null;

	public Feed() {
		super("feed");
	}

}
