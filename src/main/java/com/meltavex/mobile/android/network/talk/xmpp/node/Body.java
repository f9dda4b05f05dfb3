/*
 * Body node named "body" that gathers the possible payloads of a packet: a message list, auth and
 * success results, push messages, text, voice, an image and news statuses, plus key, type, sid,
 * action and version strings.
 */
package com.meltavex.mobile.android.network.talk.xmpp.node;

import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mobile.android.network.talk.xmpp.Xml;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class Body extends XMPPNode {

	@Xml("message")
	private LinkedList<Message> messages;

	@Xml("msgkey")
	public String msgKey;

	@Xml("type")
	public String type;

	@Xml("sid")
	public String sid;

	@Xml("action")
	private String action;

	@Xml("version")
	private String version;

	@Xml("auth")
	public XMPPNode auth;

	@Xml("success")
	public Success success;

	/**
	 * Starts as an empty list rather than null, as newsStatuses does, while messages has no
	 * initializer and starts null.
	 */
	@Xml("pushmsg")
	public ArrayList<PushMessage> pushMessages = new ArrayList<PushMessage>();

	@Xml("text")
	public XMPPNode text;

	@Xml("voice")
	private Voice voice;

	@Xml("image")
	private Img image;

	@Xml("newsstatus")
	public List<NewsStatus> newsStatuses = new ArrayList<NewsStatus>();

	public Body() {
		super("body");
		new LinkedList<Message>();
	}

}
