/*
 * Models a "stream" node that collects top-level nodes. Messages, acks, iqs, presences, errors and
 * bodies each go into their own LinkedList, created empty, while auth and success are single
 * fields.
 */
package com.meltavex.mobile.android.network.talk.xmpp.node;

import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mobile.android.network.talk.xmpp.Xml;

import java.util.LinkedList;

public class Stream extends XMPPNode {

	@Xml("message")
	public LinkedList<Message> messages = new LinkedList<Message>();

	@Xml("ack")
	public LinkedList<Ack> acks = new LinkedList<Ack>();

	@Xml("iq")
	public LinkedList<Iq> iqs = new LinkedList<Iq>();

	@Xml("presence")
	public LinkedList<Presence> presences = new LinkedList<Presence>();

	@Xml("auth")
	public XMPPNode auth;
	@Xml("success")
	public Success success;

	@Xml("error")
	public LinkedList<Error> errors = new LinkedList<Error>();

	@Xml("body")
	public LinkedList<Body> bodies = new LinkedList<Body>();

	public Stream() {
		super("stream");
	}
}
