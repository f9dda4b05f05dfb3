/*
 * Iq node named "iq" with addressing, type, query, error and x children; each new instance gets an
 * id taken from System.nanoTime().
 */
package com.meltavex.mobile.android.network.talk.xmpp.node;

import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mobile.android.network.talk.xmpp.Xml;

/**
 * 格式化节点 iq节点
 *
 */
public class Iq extends XMPPNode {

	private static final long serialVersionUID = -1296144744151404746L;

	public final String getEmptyKey() {
		return null;
	}

	@Xml("to")
	public String to;

	@Xml("msgkey")
	private String msgKey;

	@Xml("query")
	public Query query = null;

	@Xml("id")
	public String id = null;

	@Xml("from")
	public String from = null;

	@Xml("error")
	private Error error;

	@Xml("type")
	public String type = null;

	@Xml(value = "x")
	public X xElement = null;

	public Iq() {
		super("iq");
		// Runs after the field initializer id = null, so the nanoTime string is what remains. Its
		// values count from an arbitrary origin and may be negative.
		id = String.valueOf(System.nanoTime());
	}
}
