/*
 * Alert node named "album"-style as "alert" carrying a code, a message key, a rich description and
 * a private plain description, all as strings.
 */
package com.meltavex.mobile.android.network.talk.xmpp.node;

import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mobile.android.network.talk.xmpp.Xml;

public class Alert extends XMPPNode {

	@Xml("description")
	private String description;

	@Xml("code")
	public String code;

	@Xml("msgkey")
	public String msgKey;
	
	@Xml("richdesc")
	public String richDesc;

	public Alert() {
		super("alert");
	}

}
