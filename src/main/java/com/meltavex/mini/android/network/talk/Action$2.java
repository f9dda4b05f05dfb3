package com.meltavex.mini.android.network.talk;

import com.meltavex.mini.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mini.android.network.talk.xmpp.node.Message;

/**
 * Error check for Message nodes: true only when the type is "error" and the x child holds an
 * error.
 */
final class Action$2 implements Action$ICheckErrorCode {
    Action$2() {
    }

    @Override
    public final boolean check(XMPPNode node) {
        Message message = (Message) node;
        // Calling equals on the literal makes a null type return false instead of throwing.
        if (!"error".equals(message.type) || message.x.error == null) {
            return false;
        }
        return true;
    }
}
