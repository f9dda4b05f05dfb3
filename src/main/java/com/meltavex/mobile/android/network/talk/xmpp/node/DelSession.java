/*
 * Node named "delsession" that holds a message key and an id, the same pair as DelMsg under a
 * different name.
 */
package com.meltavex.mobile.android.network.talk.xmpp.node;

import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mobile.android.network.talk.xmpp.Xml;

public class DelSession extends XMPPNode {

	@Xml("msgkey")
	public String msgKey;

	@Xml("id")
	public String id;

	public DelSession() {
		super("delsession");
	}

}
