/*
 * Holds the fields of a "message" node, each tagged with an @Xml name, and answers the
 * IMessageNode getters from them. The routing helpers split the from and to addresses on '@'.
 * getMsgId and getLastMsgId come from msgKey and lastMsgKey, while getTag, getBody and getId
 * return null.
 */
package com.meltavex.mobile.android.network.talk.xmpp.node;

import com.meltavex.mobile.android.network.talk.xmpp.IMessageNode;
import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mobile.android.network.talk.xmpp.Xml;
import com.meltavex.mobile.android.network.talk.xmpp.node.live.LiveBody;
import com.meltavex.mobile.android.network.talk.xmpp.node.live.LiveRoom;

public class Message extends XMPPNode implements IMessageNode {
	@Xml("from")
	public String from = null;
	@Xml("to")
	public String to = null;
	@Xml("id")
	private String id = null;
	@Xml("type")
	public String type = null;
	/**
	 * The name "feed" is also given to feedItem below, so two fields carry it: this String and a
	 * Feed node.
	 */
	@Xml("feed")
	public String feed = null;
	@Xml("richbody")
	public RichBody richBody = null;

	@Xml("time")
	public String time = null;

	@Xml("subtype")
	public String subtype;

	@Xml("msgkey")
	public String msgKey;

	@Xml("last_msgkey")
	public String lastMsgKey;

	@Xml("fromId")
	public String fromId = null;

	@Xml("toId")
	private String toId;

	@Xml("source_id")
	public XMPPNode sourceIdNode = null;

	@Xml("pull")
	public XMPPNode pullNode = null;

	/**
	 * Shares the name "type" with the String field type above.
	 */
	@Xml("type")
	public XMPPNode typeNode = null;

	@Xml("feed")
	public Feed feedItem = null;

	@Xml("video")
	public Video video = null;

	@Xml("neighbor")
	public Neighbor neighbor = null;

	@Xml("friend")
	public Friend friend = null;

	@Xml("liveroom")
	public LiveRoom liveRoom = null;

	@Xml("Id")
	private XMPPNode idNode;

	@Xml("count")
	private String count;
	@Xml("visit_count")
	public XMPPNode visitCountNode;

	@Xml("head_url")
	private XMPPNode headUrlNode;

	@Xml("fname")
	public String fname;

	@Xml("user_name")
	private XMPPNode userNameNode;

	@Xml("flashchat")
	public FlashChatNode flashChat = null;
	@Xml("retry")
	public String retry;
	@Xml("body")
	public Body body;
	@Xml("error")
	public Error error;
	@Xml("alert")
	public Alert alert;

	@Xml("info")
	public Info info;
	@Xml("publish_livestream")
	public XMPPNode publishLiveStreamNode = null;
	@Xml("pkinfo")
	public LiveAnswerNode pkInfo = null;
	@Xml(value = "x")
	public X xElement;

	@Xml("livebody")
	public LiveBody liveBody = null;

    @Xml(value = "invite_info")
    public PrivateChatNode inviteInfo = null;

	@Override
	public final String getTag() {
		// Returns null for every Message, whatever its fields hold.
		return null;
	}

	@Override
	public final String getBody() {
		return null;
	}

	@Override
	public final String getId() {
		// Returns null even though a private id field is declared; getMsgId reads msgKey instead.
		return null;
	}

	public Message() {
		// Passes the string "message" to the XMPPNode constructor, as each node class here passes
		// its own name.
		super("message");
	}

	public final String getFromUserId() {
		// Splitting "u1@host" on '@' gives ["u1", "host"], so index 0 is "u1". A null from throws
		// inside the try, and the catch returns "" instead.
		try {
			return from.split("[@]")[0];
		} catch (Exception e) {
			return "";
		}
	}

	public final String getFromDomain() {
		// Index 1 is the text after the first '@': "u1@host" gives "host" and "a@b@c" gives "b".
		// With no '@', or with "u1@" where split drops the trailing empty string, the array has
		// one element, so index 1 throws and "" is returned.
		try {
			return from.split("[@]")[1];
		} catch (Exception e) {
			return "";
		}
	}

	public final String getToUserId() {
		// The same split as getFromUserId, applied to the to address: "u2@host" gives "u2", and a
		// null to gives "".
		try {
			return to.split("[@]")[0];
		} catch (Exception e) {
			return "";
		}
	}

    @Override
    public final String getMsgId() {
        // The message id is the msgkey value, not the id field.
        return msgKey;
    }

    @Override
    public final String getLastMsgId() {
        return lastMsgKey;
    }

	/**
	 * Receiver kind: "1000" for a public account, "1" for a user.
	 */
	@Xml("to_user_type")
	public String toUserType;

	@Xml("flag")
	public String flag;
}
