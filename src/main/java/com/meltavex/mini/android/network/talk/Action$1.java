/*
 * Error check for Iq nodes: true when the type is "error" and the query carries an error.
 */
package com.meltavex.mini.android.network.talk;

import com.meltavex.mini.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mini.android.network.talk.xmpp.node.Iq;

final class Action$1 implements Action$ICheckErrorCode {
    Action$1() {
    }

    @Override
    public final boolean check(XMPPNode node) {
        // A node that is not an Iq throws ClassCastException here.
        Iq iq = (Iq) node;
        return "error".equals(iq.type) && iq.query.error != null;
    }
}
