/*
 * A "selected_item" node holding one title string, which has no initializer and so stays null
 * until set.
 */
package com.meltavex.mobile.android.network.talk.xmpp.node;

import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mobile.android.network.talk.xmpp.Xml;

public class SelectedItem extends XMPPNode {

	public SelectedItem() {
		super("selected_item");
	}

	@Xml("title")
	public String title;
}
