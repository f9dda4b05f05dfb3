/*
 * Flash chat message content named "flashchat"; every field, ids and times included, is a generic
 * XMPPNode under a camelCase key. FlashChatNodeToTalk carries a similar set as private strings
 * under the name flash_chat.
 */
package com.meltavex.mobile.android.network.talk.xmpp.node;

import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mobile.android.network.talk.xmpp.Xml;

/**
 * 闪聊消息消息内容节点
 *
 */
public class FlashChatNode extends XMPPNode {

	@Xml("msgId")
	public XMPPNode msgId;
	
	@Xml("lastMsgId")
	public XMPPNode lastMsgId;
	
	@Xml("fromUserId")
	public XMPPNode fromUserId;
	
	@Xml("toId")
	public XMPPNode toId;

	@Xml("imType")
	public XMPPNode imType;
	
	@Xml("gifUrl")
	public XMPPNode gifUrl;
	
	@Xml("playUrl")
	public XMPPNode playUrl;
	
	@Xml("duration")
	public XMPPNode duration;
	
	@Xml("fromUserName")
	public XMPPNode fromUserName;
	
	/**
	 * Key fromTime; FlashChatNodeToTalk uses startTime instead.
	 */
	@Xml("fromTime")
	public XMPPNode fromTime;
	
	@Xml("jointId")
	public XMPPNode jointId;
	
	//闪聊的类型
	@Xml("flashType")
	public XMPPNode flashType;
	
	@Xml("hasRedPacket")
	public XMPPNode hasRedPacket;

	public FlashChatNode() {
		super("flashchat");
	}
}
