/*
 * Holds a host and a port as strings under the node name "stun". Neither field has an initializer,
 * so both are null until set.
 */
package com.meltavex.mini.android.network.talk.xmpp.node;

import com.meltavex.mini.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mini.android.network.talk.xmpp.Xml;

public class Stun extends XMPPNode {
	@Xml("host")
    public String host;
	@Xml("port")
    public String port;
    public Stun(){
        super("stun");
    }
}
