/*
 * Models a "selected_items" node as a list of SelectedItem entries under the name "selected_item".
 * The list is created empty, so it is non-null on a new instance.
 */
package com.meltavex.mobile.android.network.talk.xmpp.node;

import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mobile.android.network.talk.xmpp.Xml;

import java.util.ArrayList;

public class SelectedItems extends XMPPNode {

	@Xml("selected_item")
	public ArrayList<SelectedItem> selectedItems = new ArrayList<SelectedItem>();

	public SelectedItems() {
		super("selected_items");
	}
}
