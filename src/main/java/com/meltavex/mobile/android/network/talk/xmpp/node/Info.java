/*
 * Node named "info" with a public description and a private name, both strings.
 */
package com.meltavex.mobile.android.network.talk.xmpp.node;

import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mobile.android.network.talk.xmpp.Xml;

public class Info extends XMPPNode {

	public Info() {
		super("info");
	}

	@Xml("description")
	public String description;

	@Xml("name")
	private String name;
}
