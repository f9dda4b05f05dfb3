/*
 * Models an invite node, passing "invite_info" to XMPPNode; Message holds one under the same name.
 * Its six parts (type, from, head, name, level and follow) are each kept as XMPPNode rather than
 * strings.
 */
package com.meltavex.mobile.android.network.talk.xmpp.node;

import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mobile.android.network.talk.xmpp.Xml;

public class PrivateChatNode extends XMPPNode {

    @Xml("type")
    public XMPPNode typeNode;

    @Xml("from")
    public XMPPNode fromNode;

    @Xml("head")
    public XMPPNode headNode;

    @Xml("name")
    public XMPPNode nameNode;

    @Xml("level")
    public XMPPNode levelNode;

    @Xml("follow")
    public XMPPNode followNode;

    public PrivateChatNode() {
        super("invite_info");
    }
}
