/*
 * Models a "neighbor" node with uid, name, headUrl and status strings. Each starts as "" rather
 * than null, so until set, readers see an empty string.
 */
package com.meltavex.mobile.android.network.talk.xmpp.node;

import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mobile.android.network.talk.xmpp.Xml;

public class Neighbor extends XMPPNode {

	@Xml("uid")
	public String uid = "";

	@Xml("name")
	public String name = "";

	@Xml("headUrl")
	public String headUrl = "";

	@Xml("status")
	public String status = "";

	public Neighbor() {
		super("neighbor");
	}
}
