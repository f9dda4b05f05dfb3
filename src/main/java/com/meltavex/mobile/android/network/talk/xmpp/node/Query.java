/*
 * Models a "query" node that gathers many optional parts: session and message deletion nodes,
 * namespace and type strings, an error, lists of items and members, and several single-value
 * XMPPNode fields. The names type and relationtype each sit on both a String field and an XMPPNode
 * field. The items list is a LinkedList and members an ArrayList, and both are created empty.
 */
package com.meltavex.mobile.android.network.talk.xmpp.node;

import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mobile.android.network.talk.xmpp.Xml;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class Query extends XMPPNode {

    @Xml("delsession")
    public DelSession delSession;
	@Xml("xmlns")
	public String xmlns;

    @Xml("prefix")
    private String prefix;
    @Xml("version")
    private String version;
    @Xml("type")
    public String type;
	@Xml("relationtype")
	public String relationType;
    @Xml("item")
    public List<Item> items = new LinkedList<Item>();
    @Xml("error")
    public Error error;
    @Xml("relationtype")
    public XMPPNode relationTypeNode;
    @Xml("blockvalue")
    public XMPPNode blockValue;

    @Xml(value = "headUrl")
    public XMPPNode headUrlNode;

	@Xml("id")
	public XMPPNode idNode;

	@Xml("creator")
	public XMPPNode creatorNode;
	
	@Xml("type")
	public XMPPNode typeNode;

	@Xml("itemscount")
	public XMPPNode itemsCountNode;

	@Xml("delmsg")
	public DelMsg delMsg;

	@Xml("name")
	public XMPPNode nameNode = null;

	@Xml("background")
	public XMPPNode backgroundNode = null;

	@Xml("member")
	public ArrayList<XMPPNode> members = new ArrayList<XMPPNode>();

	public Query() {
		super("query");
	}
}
