/*
 * Models an acknowledgement node named "ack" and answers the IMessageNode queries from its string
 * fields: getBody and getMsgId both read msgKey, getLastMsgId reads lastMsgKey, and getTag always
 * returns null.
 */
package com.meltavex.mobile.android.network.talk.xmpp.node;

import com.meltavex.mobile.android.network.talk.xmpp.IMessageNode;
import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mobile.android.network.talk.xmpp.Xml;

public class Ack extends XMPPNode implements IMessageNode {

    @Xml("chat_type")
    public String chatType;
    @Xml("from")
    public String from;
    @Xml("last_msgkey")
    public String lastMsgKey;
    @Xml("type")
    public String type;
    @Xml("local_id")
    public String localId;
    @Xml("to")
    public String to;
    @Xml("msgkey")
    public String msgKey;
    @Xml("ext_flag")
    public String extFlag;

    public Ack() {
        super("ack");
    }

    @Override
    public final String getTag() {
        return null;
    }

    /**
     * Returns msgKey, the same string getMsgId gives, so the two always agree; both are null until
     * msgKey is set.
     */
    @Override
    public final String getBody() {
        return msgKey;
    }

    @Override
    public final String getMsgId() {
        return msgKey;
    }

    @Override
    public final String getLastMsgId() {
        return lastMsgKey;
    }
}
