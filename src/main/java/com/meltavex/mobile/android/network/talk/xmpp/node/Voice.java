/*
 * Models a "voice" node describing an audio clip by mode, url, filename, play time, source, file
 * type, file size and mg3src. The first three are private; the rest are public strings.
 */
package com.meltavex.mobile.android.network.talk.xmpp.node;

import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mobile.android.network.talk.xmpp.Xml;

public class Voice extends XMPPNode {

	@Xml("mode")
	private String mode;

	@Xml("url")
	private String url;

	@Xml("filename")
	private String filename;

	@Xml("playtime")
	public String playTime;

	@Xml("src")
	public String src;

	@Xml("filetype")
	public String fileType;

	@Xml("filesize")
	public String fileSize;

	@Xml("mg3src")
	public String mg3Src;

	public Voice() {
		super("voice");
	}
}
