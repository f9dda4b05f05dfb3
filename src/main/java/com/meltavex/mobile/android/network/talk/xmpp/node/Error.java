/*
 * Error node named "error" with a description and a private code; inside this package the simple
 * name Error means this class, not java.lang.Error.
 */
package com.meltavex.mobile.android.network.talk.xmpp.node;

import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mobile.android.network.talk.xmpp.Xml;

public class Error extends XMPPNode {

	@Xml("description")
	public String description;

	@Xml("code")
	private String code;

	public Error() {
		super("error");
	}

}
