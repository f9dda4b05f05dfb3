/*
 * Models a "photo" node with an id and three image URL strings. The names img_main, img_head and
 * img_large are tagged on fields with different names.
 */
package com.meltavex.mobile.android.network.talk.xmpp.node;

import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mobile.android.network.talk.xmpp.Xml;

/**
 * 图片及相册信息
 */
public class Photo extends XMPPNode {
	@Xml("id")
	public String id;
	@Xml("img_main")
	public String mainImgUrl;
	@Xml("img_head")
	public String headImgUrl;
	@Xml("img_large")
	public String largeUrl;

	public Photo() {
		super("photo");
	}
}
