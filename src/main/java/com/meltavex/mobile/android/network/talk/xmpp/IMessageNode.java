package com.meltavex.mobile.android.network.talk.xmpp;

/**
 * Minimal view of a message: its tag name, body text and message keys.
 */
public interface IMessageNode {
    public String getTag();
    public String getBody();

    /**
     * The server's key of this message.
     */
    public String getMsgId();

    /**
     * The server's key of the message before it in the same session.
     */
    public String getLastMsgId();
}
