/*
 * Wraps a list of SelectedItem nodes under the node name "selected_items".
 */
package com.meltavex.mini.android.network.talk.xmpp.node;

import com.meltavex.mini.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mini.android.network.talk.xmpp.Xml;

import java.util.ArrayList;

public class SelectedItems extends XMPPNode {
	
	public SelectedItems() {
		super("selected_items");
	}

    /**
     * The list is tagged with the per-item name selected_item, while the node itself is
     * selected_items. It is created empty, so it is never null after construction.
     */
    @Xml("selected_item")
    public ArrayList<SelectedItem> item = new ArrayList<>();
	
}
