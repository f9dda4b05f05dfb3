package com.meltavex.mobile.android.network.talk.xmpp.node;

import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;

/**
 * Node tagged "time"; its text is the time of an lbs group activity (yyyy-MM-dd HH:mm).
 */
public class Time extends XMPPNode {

	public Time() {
		super("time");
	}
}
