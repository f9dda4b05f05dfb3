/*
 * Holds a local and a remote host, port and ticket as strings tagged with @Xml names, under the
 * node name "relay". Unlike Friend or Neighbor, these fields have no initializer and stay null
 * until set.
 */
package com.meltavex.mini.android.network.talk.xmpp.node;

import com.meltavex.mini.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mini.android.network.talk.xmpp.Xml;

public class Relay extends XMPPNode {
	@Xml("local_host")
    public String localHost;
	@Xml("local_port")
    public String localPort;
	@Xml("local_ticket")
	public String localTicket;
	@Xml("remote_host")
	public String remoteHost;
	@Xml("remote_port")
	public String remotePort;
	@Xml("remote_ticket")
    public String remoteTicket;
	
	public Relay(){
        super("relay");
    }
}
