/*
 * Concrete IMessage for nodes that need no retry and no status reaction: both callbacks are empty
 * and retry is off.
 */
package com.meltavex.mini.android.network.talk.eventhandler;

import com.meltavex.mini.android.network.talk.xmpp.XMPPNode;

public class NodeMessage<T extends XMPPNode> extends IMessage<T> {

    public NodeMessage(T node, EventType type) {
        super(node, type);
    }

    @Override
    public void onStatusChanged(int status) {
    }

    @Override
    public void onRetry(int retryCount) {
    }

}
