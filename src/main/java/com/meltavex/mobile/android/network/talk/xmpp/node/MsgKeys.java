/*
 * Models a "msgkeys" node that groups three text parts: text, detail and detail_for_phone. Each
 * part is kept as a plain XMPPNode rather than a String.
 */
package com.meltavex.mobile.android.network.talk.xmpp.node;

import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mobile.android.network.talk.xmpp.Xml;

public class MsgKeys extends XMPPNode {

	@Xml("text")
	public XMPPNode textNode;
	@Xml("detail")
	public XMPPNode detailNode;
	@Xml("detail_for_phone")
	public XMPPNode detailForPhoneNode;

	public MsgKeys() {
		super("msgkeys");
	}
}
