package com.meltavex.mobile.android.network.talk.xmpp;

/**
 * Minimal view of a message: its tag name and body text.
 */
public interface IMessageNode {
    public String getTag();
    public String getBody();
}
