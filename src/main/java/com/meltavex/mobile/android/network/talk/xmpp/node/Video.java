/*
 * Models a "video" node, with the src name tagged on videoUrl. The fields videoUrl, thumbnail,
 * playTime and size start as "", so they read empty rather than null until set, while id and
 * result start null.
 */
package com.meltavex.mobile.android.network.talk.xmpp.node;

import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mobile.android.network.talk.xmpp.Xml;

public class Video extends XMPPNode {

	@Xml("id")
	private String id;

	@Xml("src")
	public String videoUrl = "";

	@Xml("thumbnail")
	public String thumbnail = "";

	@Xml("playtime")
	public String playTime = "";

	@Xml("size")
	public String size = "";

	@Xml("result")
	private String result;

	public Video() {
		super("video");
	}
}
