package com.meltavex.mobile.android.network.talk.xmpp.node;

import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;

/**
 * Node tagged "subject"; its text is the title of an lbs group activity.
 */
public class Subject extends XMPPNode {

	public Subject() {
		super("subject");
	}
}
