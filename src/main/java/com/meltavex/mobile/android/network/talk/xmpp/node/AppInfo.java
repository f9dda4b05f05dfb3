/*
 * App details nested in an app message, named "appinfo", which is also the key AppMsg uses for its
 * appInfo field. Every field is a generic XMPPNode rather than a String, so each value comes back
 * as a node, not as plain text.
 */
package com.meltavex.mobile.android.network.talk.xmpp.node;

import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mobile.android.network.talk.xmpp.Xml;

public class AppInfo extends XMPPNode {

	@Xml("version")
	public XMPPNode version;
	@Xml("param")
	public XMPPNode param;
	@Xml("appname")
	public XMPPNode appName;
	@Xml("appsize")
	public XMPPNode appSize;
	@Xml("appurl")
	public XMPPNode appUrl;
	@Xml("packagename")
	public XMPPNode packageName;
	@Xml("scheme")
	public XMPPNode scheme;
	@Xml("isinternalapp")
	public XMPPNode isInternalApp;
	@Xml("newDownloadUrl")
	public XMPPNode newDownloadUrl;
	/**
	 * Source line shown under the app message.
	 */
	@Xml("footer")
	public XMPPNode footer;


	public AppInfo() {
		super("appinfo");
	}
}
