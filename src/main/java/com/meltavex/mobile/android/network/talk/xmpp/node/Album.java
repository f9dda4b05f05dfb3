/*
 * Album node named "album" that holds an id, a title and a nested Photos node under key photos;
 * GroupFeed keeps one under key album.
 */
package com.meltavex.mobile.android.network.talk.xmpp.node;

import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mobile.android.network.talk.xmpp.Xml;

public class Album extends XMPPNode {

	@Xml("photos")
	public Photos photos;
	@Xml("id")
	public String id;
	@Xml("title")
	public String title;

	public Album() {
		super("album");
	}
}
