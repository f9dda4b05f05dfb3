/*
 * Holds a neighbor's uid, name, head image URL and status as strings tagged with @Xml names, each
 * starting empty, under the node name "neighbor".
 */
package com.meltavex.mini.android.network.talk.xmpp.node;

import com.meltavex.mini.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mini.android.network.talk.xmpp.Xml;

public class Neighbor extends XMPPNode {

	public Neighbor() {
		super("neighbor");
	}
	
	@Xml("uid")
	public String uid = "";
	@Xml("name")
	public String name = "";
	@Xml("headUrl")
	public String headUrl = "";
	@Xml("status")
	public String status = "";

}
