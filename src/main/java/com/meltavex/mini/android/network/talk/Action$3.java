package com.meltavex.mini.android.network.talk;

import com.meltavex.mini.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mini.android.network.talk.xmpp.node.Presence;

/**
 * Error check for Presence nodes: true only when the type is "error" and the x child holds an
 * error.
 */
final class Action$3 implements Action$ICheckErrorCode {
    Action$3() {
    }

    @Override
    public final boolean check(XMPPNode node) {
        Presence presence = (Presence) node;
        // matchesResponse catches any exception thrown by this check and treats it as false.
        if (!"error".equals(presence.type) || presence.x.error == null) {
            return false;
        }
        return true;
    }
}
