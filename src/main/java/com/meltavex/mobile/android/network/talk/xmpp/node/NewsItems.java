/*
 * Models a "newsitems" node holding a list of Item nodes under the name "item". The list is
 * created empty, so it is never null on a new instance.
 */
package com.meltavex.mobile.android.network.talk.xmpp.node;

import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mobile.android.network.talk.xmpp.Xml;

import java.util.ArrayList;

public class NewsItems extends XMPPNode {

	@Xml("item")
	public ArrayList<Item> items = new ArrayList<Item>();

	public NewsItems() {
		super("newsitems");
	}
}
