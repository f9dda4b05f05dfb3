/*
 * Image message content named "img"; Body holds one under key image. Keys and names differ:
 * headsrc fills thumbUrl, originalsrc fills url, secretsrc fills secretUrl, and resourseid,
 * spelled exactly so, fills resourceId. Width and height stay strings.
 */
package com.meltavex.mobile.android.network.talk.xmpp.node;

import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mobile.android.network.talk.xmpp.Xml;

/**
 * 图片类型消息内容节点
 *
 */
public class Img extends XMPPNode {

	@Xml("source")
	private String source;

	@Xml("headsrc")
	public String thumbUrl;

	@Xml("originalsrc")
	public String url;

	@Xml("type")
	public String type;

	@Xml("resourseid")
	public String resourceId;

	@Xml("width")
	public String width;
	
	@Xml("height")
	public String height;
	
	@Xml("msgkey")
	public String msgKey;

	public Img() {
		super("img");
	}

	/**
	 * Address of a secret (self-destroying) image.
	 */
	@Xml("secretsrc")
	public String secretUrl;

	@Xml("extra")
	public String extra;
}
