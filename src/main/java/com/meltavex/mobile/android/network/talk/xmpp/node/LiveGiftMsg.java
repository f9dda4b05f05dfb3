/*
 * Live gift node named "gift"; key name fills giftName. count, alignRatio and the ids are plain
 * strings that nothing here parses.
 */
package com.meltavex.mobile.android.network.talk.xmpp.node;

import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mobile.android.network.talk.xmpp.Xml;

public class LiveGiftMsg extends XMPPNode{

	public LiveGiftMsg(){
		super("gift");
	}
	
	@Xml("name")
	public String giftName;
	@Xml("count")
	public String count;
	@Xml("tiny_url")
	public String tinyUrl;
	@Xml("to_username")
	public String toUserName;
	@Xml("android_url")
	public String androidUrl;
	@Xml("room_id")
	public String roomId;
	@Xml("anchor_name")
	public String anchorName;
	@Xml("align")
	public String align;
	@Xml("align_ratio")
	public String alignRatio;

	@Xml("gift_id")
	public String giftId;
	@Xml("gift_type")
	public String giftType;
}
