/*
 * Event-queue message that wraps a node together with the handler for its response. Construction
 * binds the handler to this message, which hands the handler the node, and records the time the
 * message was queued in milliseconds.
 */
package com.meltavex.mini.android.network.talk;

import com.meltavex.mini.android.network.talk.eventhandler.EventType;
import com.meltavex.mini.android.network.talk.eventhandler.IMessage;
import com.meltavex.mini.android.network.talk.xmpp.XMPPNode;

public class ResponsableNodeMessage extends IMessage {
    final long kAddQueueTime;
    final ResponseActionHandler kRespAction;

    public ResponsableNodeMessage(XMPPNode node, ResponseActionHandler responseActionHandler) {
        // Passes false as the third superclass flag by default.
        this(node, responseActionHandler, false);
    }

    public ResponsableNodeMessage(XMPPNode node, ResponseActionHandler responseActionHandler, boolean z) {
        super(node, EventType.ACTION, z);
        this.kRespAction = responseActionHandler;
        // bind asserts that the handler is still unbound, so each handler serves a single message.
        this.kRespAction.bind(this);
        this.kAddQueueTime = System.currentTimeMillis();
    }

    public final ResponseActionHandler getAction() {
        return this.kRespAction;
    }

    public final long getAddQueueTime() {
        return this.kAddQueueTime;
    }

    @Override
    public void onRetry(int i) {
    }

    @Override
    public void onStatusChanged(int i) {
    }
}
