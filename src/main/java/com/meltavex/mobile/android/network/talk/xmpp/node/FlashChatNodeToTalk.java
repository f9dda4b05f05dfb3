/*
 * Flash chat details named "flash_chat", held as private strings rather than as the XMPPNode
 * fields of FlashChatNode. It has startTime and fromName where FlashChatNode has fromTime and
 * fromUserName, and it lacks flashType and hasRedPacket.
 */
package com.meltavex.mobile.android.network.talk.xmpp.node;

import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mobile.android.network.talk.xmpp.Xml;

/**
 * 消息中flash_chat的节点
 *
 */
public class FlashChatNodeToTalk extends XMPPNode {

	@Xml("jointId")
	private String jointId;
	
	@Xml("startTime")
	private String startTime;
	
	@Xml("duration")
	private String duration;
	
	@Xml("msgId")
	private String msgId;
	
	@Xml("lastMsgId")
	private String lastMsgId;
	
	@Xml("fromUserId")
	private String fromUserId;
	
	@Xml("fromName")
	private String fromName;
	
	@Xml("toId")
	private String toId;

	@Xml("imType")
	private String imType;
	
	@Xml("gifUrl")
	private String gifUrl;
	
	@Xml("playUrl")
	private String playUrl;
	
	public FlashChatNodeToTalk() {
		super("flash_chat");
	}
}
