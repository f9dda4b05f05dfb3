package com.meltavex.mobile.android.network.talk.xmpp.node;

import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;

/**
 * Node tagged "id"; its text is the id of an lbs group activity.
 */
public class Id extends XMPPNode {

	public Id() {
		super("id");
	}
}
