package com.meltavex.mini.android.network.talk;

import com.meltavex.mini.android.network.talk.xmpp.XMPPNode;

/**
 * Predicate that decides whether an XMPP node is an error stanza.
 */
public interface Action$ICheckErrorCode {
    boolean check(XMPPNode node);
}
