/*
 * Models a "presence" node and answers IMessageNode from it. Besides the routing strings from, to,
 * type and chat_type, it holds relay and stun nodes, a connect id, text, counters and an x
 * extension. getFromUserId splits from on '@', and getMsgId reads msgKey. getTag, getBody and
 * getLastMsgId return null.
 */
package com.meltavex.mobile.android.network.talk.xmpp.node;

import com.meltavex.mobile.android.network.talk.xmpp.IMessageNode;
import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mobile.android.network.talk.xmpp.Xml;

public class Presence extends XMPPNode implements IMessageNode {
	@Xml("from")
	public String from;
	@Xml("to")
	public String to;
	@Xml("type")
	public String type;
	@Xml("chat_type")
	public String chatType;
	@Xml("relay")
	private Relay relay;
	@Xml("stun")
	private Stun stun;
	@Xml("connect_id")
	private String connectId;
	@Xml("fname")
	public String fname;
	@Xml("state")
	public String state;
	@Xml("text")
	public String text;
	@Xml("msgkey")
	private String msgKey;
	@Xml("msgid")
	public String msgId;
	@Xml("count")
	public String count;
	@Xml("maxid")
	public String maxId;
	@Xml("time")
	public String time;

	@Xml(value = "x")
	public X xElement = null;

	/**
	 * The text of from before the first '@'; "" when from is null.
	 */
	public final String getFromUserId() {
		try {
			// For "u1@host" this returns "u1". An empty from gives "" from the split itself, since
			// "".split yields [""].
			return from.split("[@]")[0];
		} catch (Exception e) {
			return "";
		}
	}

	@Override
	public final String getTag() {
		return null;
	}

	@Override
	public final String getBody() {
		return null;
	}

	public Presence() {
		super("presence");
	}

	@Override
	public final String getMsgId() {
		// Returns msgKey, not the public msgid field, which is separate.
		return msgKey;
	}

	/**
	 * A presence carries no key of an earlier message.
	 */
	@Override
	public final String getLastMsgId() {
		return null;
	}
}
