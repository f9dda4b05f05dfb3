/*
 * Models a gift node, passing "secret_gift" to XMPPNode, the name RichBody uses for its secretGift
 * field. All eleven fields are strings. Field names do not always match their @Xml names:
 * androidBoxActUrl is tagged on actUrl, and actUrl is tagged on activityUrl.
 */
package com.meltavex.mobile.android.network.talk.xmpp.node;

import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mobile.android.network.talk.xmpp.Xml;

public class Privategift extends XMPPNode {

	@Xml("recordId")
	public String recordId;
	
	@Xml("giftName")
	public String giftName;

	@Xml("picUrl")
	public String picUrl;

	@Xml("content")
	public String content;

	@Xml("androidBoxActUrl")
	public String actUrl;

	@Xml("actUrl")
	public String activityUrl;

	@Xml("postscript")
	public String postscript;

	@Xml("record_fromId")
	public String recordFromId;

	@Xml("record_toId")
	public String recordToId;

	@Xml("status")
	public String status;
	
	@Xml("level")
	public String level;

    public Privategift() {
        super("secret_gift");
    }
}
