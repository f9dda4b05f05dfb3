/*
 * Location node named "location" that wraps an Address; LbsActivity keeps one under key location.
 */
package com.meltavex.mobile.android.network.talk.xmpp.node;

import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mobile.android.network.talk.xmpp.Xml;

public class Location  extends XMPPNode{

	@Xml("address")
	public Address address;
	
	public Location(){
		super("location");
	}
}
