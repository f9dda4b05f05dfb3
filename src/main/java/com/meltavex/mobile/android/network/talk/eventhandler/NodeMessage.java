/*
 * Fire-and-forget message: it uses the non-retryable constructor, and its status and retry
 * callbacks are empty and final, so no subclass can observe them.
 */
package com.meltavex.mobile.android.network.talk.eventhandler;

import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;

/**
 * 直接发送消息，只需要xmpp节点就可以了
 */
public class NodeMessage<T extends XMPPNode> extends IMessage<T> {

    public NodeMessage(T node, EventType eventType) {
        super(node, eventType);
    }

    @Override
    public final void onStatusChanged(int status) {

    }

    @Override
    public final void onRetry(int retryCount) {

    }

}
