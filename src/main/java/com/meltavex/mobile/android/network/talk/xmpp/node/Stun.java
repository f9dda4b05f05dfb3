/*
 * Models a "stun" node with a host and a port, both private strings; Presence holds one under the
 * name stun.
 */
package com.meltavex.mobile.android.network.talk.xmpp.node;

import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mobile.android.network.talk.xmpp.Xml;

public class Stun extends XMPPNode {

	@Xml("host")
	private String host;

	@Xml("port")
	private String port;

	public Stun() {
		super("stun");
	}
}
