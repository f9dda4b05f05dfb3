/*
 * Models a "msgkey" node whose only field is a nested text node, held privately with no getter
 * here.
 */
package com.meltavex.mobile.android.network.talk.xmpp.node;

import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mobile.android.network.talk.xmpp.Xml;

public class MsgKey extends XMPPNode {

	@Xml("text")
	private XMPPNode textNode;

	public MsgKey() {
		super("msgkey");
	}
}
