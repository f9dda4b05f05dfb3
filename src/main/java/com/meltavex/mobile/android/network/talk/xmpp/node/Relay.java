/*
 * Models a "relay" node with local and remote host, port and ticket values, all held as private
 * strings. The ports are kept as strings, not numbers.
 */
package com.meltavex.mobile.android.network.talk.xmpp.node;

import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mobile.android.network.talk.xmpp.Xml;

public class Relay extends XMPPNode {

	@Xml("local_host")
	private String localHost;

	@Xml("local_port")
	private String localPort;

	@Xml("remote_host")
	private String remoteHost;

	@Xml("remote_port")
	private String remotePort;

	@Xml("local_ticket")
	private String localTicket;

	@Xml("remote_ticket")
	private String remoteTicket;

	public Relay() {
		super("relay");
	}
}
