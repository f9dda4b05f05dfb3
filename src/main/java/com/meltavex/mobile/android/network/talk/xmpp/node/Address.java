package com.meltavex.mobile.android.network.talk.xmpp.node;

import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;

/**
 * Node tagged "address"; its text is the place of a location.
 */
public class Address extends XMPPNode {

	public Address() {
		super("address");
	}
}
