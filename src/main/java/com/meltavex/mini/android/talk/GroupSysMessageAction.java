/*
 * Claims Presence stanzas whose type is "sn_sys" through matches, while handle does nothing with
 * them. isSysPresence applies the same test to a Presence directly.
 */
package com.meltavex.mini.android.talk;

import com.meltavex.mobile.android.network.talk.Action;
import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mobile.android.network.talk.xmpp.node.Presence;

public class GroupSysMessageAction extends Action {
    public GroupSysMessageAction() {
        super(Presence.class);
    }

    private static boolean isSysPresence(Presence presence) {
        return "sn_sys".equals(presence.type);
    }

    private static void doNothing() {
    }

    @Override
    public final void handle(XMPPNode xmppNode) {
    }

    @Override
    public final boolean matches(XMPPNode xmppNode) {
        return "sn_sys".equals(((Presence) xmppNode).type);
    }
}
