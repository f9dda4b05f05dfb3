/*
 * Node named "delmsg" that names a message by key and id, both strings; DelSession has the same
 * two fields.
 */
package com.meltavex.mobile.android.network.talk.xmpp.node;

import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mobile.android.network.talk.xmpp.Xml;

public class DelMsg extends XMPPNode {

	@Xml("msgkey")
	public String msgKey;

	@Xml("id")
	public String id;

	public DelMsg() {
		super("delmsg");
	}

}
