/*
 * Models an "x" extension node that Message and Presence hold as xElement. It carries namespace,
 * prefix and version strings, an info node, a room node, an error, and a list of items created
 * empty as a LinkedList.
 */
package com.meltavex.mobile.android.network.talk.xmpp.node;

import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mobile.android.network.talk.xmpp.Xml;

import java.util.LinkedList;
import java.util.List;

public class X extends XMPPNode {

    @Xml("prefix")
    private String prefix;
    @Xml("version")
    private String version;
    @Xml("info")
    public Info info;
    @Xml("room")
    public Room room;
    @Xml("xmlns")
    public String xmlns;
    @Xml("item")
    public List<Item> items = new LinkedList<Item>();
    @Xml("error")
    public Error error;

    public X() {
        super("x");
    }
}
