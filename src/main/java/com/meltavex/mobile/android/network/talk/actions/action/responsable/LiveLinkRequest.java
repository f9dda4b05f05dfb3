/*
 * Sends live video link and PK state changes to another user. sendLiveLink turns the numeric ids
 * into text. buildLiveLinkIq fills one item with the sender, peer, type code, head URL and room
 * id, and picks the query namespace from the type code. The Iq then goes out through an
 * IqNodeMessage paired with a new handler whose onResponse does nothing.
 */
package com.meltavex.mobile.android.network.talk.actions.action.responsable;

import com.meltavex.mobile.android.network.talk.TalkManager;
import com.meltavex.mobile.android.network.talk.actions.TalkNamespace;
import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mobile.android.network.talk.xmpp.node.Iq;
import com.meltavex.mobile.android.network.talk.xmpp.node.Item;
import com.meltavex.mobile.android.network.talk.xmpp.node.Query;

/**
 * 发送视频连线 / PK 相关的状态
 *
 */
public class LiveLinkRequest extends BaseIqResponseActionHandler {

	@Override
	public final void onResponse(XMPPNode response) {
	}
	
	/**
	 * For example, peerId 1001 and roomId 55 are sent as the strings 1001 and 55.
	 */
	public static void sendLiveLink(long peerId,String type,String headUrl,long roomId) {
		String peerIdStr = String.valueOf(peerId);
		String roomIdStr = String.valueOf(roomId);
		final Iq iq = buildLiveLinkIq(peerIdStr, type, headUrl, roomIdStr);
		// Each send gets a new LiveLinkRequest handler, so replies are matched by id and then
		// ignored.
		IqNodeMessage linkRequest = new IqNodeMessage(iq,new LiveLinkRequest()) {
		};
		linkRequest.send();
	}

	private static void noOp() {
	}

	//构造 liveLink 的 iq
	private static String typeCode1 = "1";// 同意视频连线
	private static String typeCode0 = "0";// 请求视频连线
	private static String typeCode2 = "2";// 拒绝视频连线
	private static String typeCode3 = "3";// 忙,不方便视频连线
	private static String typeCode4 = "4";// 取消视频连线
	private static String typeCode10 = "10";// 请求视频PK
	private static String typeCode11 = "11";// 同意视频PK
	private static String typeCode12 = "12";// 拒绝视频PK
	/**
	 * Type codes map to namespaces: 0 request, 1 accept, 2 refuse, 3 busy, 4 cancel, 10 PK
	 * request, 11 PK accept and 12 PK refuse. Any other code leaves xmlns unset, but the Iq is
	 * still built and returned.
	 */
	private static Iq buildLiveLinkIq(String peerId, String type,
			String headUrl, String roomId) {
		Iq iq = new Iq();
		// The Iq type is live rather than get or set. No to address is set, because the peer is
		// carried inside the item.
		iq.type = "live";
		iq.query = new Query();

		Item item = new Item();
		// The sender id is always the current user's.
		item.id = String.valueOf(TalkManager.INSTANCE.getUserId());
		item.peerId = peerId;
		item.type = type;
		item.headUrl = headUrl;
		item.roomId = roomId;
		if ("0".equals(type)) {
			iq.query.xmlns = TalkNamespace.LIVE_REQ_URL;
		} else if ("1".equals(type)) {
			iq.query.xmlns = TalkNamespace.LIVE_ACCEPT_URL;
		} else if ("2".equals(type)) {
			iq.query.xmlns = TalkNamespace.LIVE_REFUSE_URL;
		} else if ("3".equals(type)) {
			iq.query.xmlns = TalkNamespace.LIVE_BUSY_URL;
		} else if ("4".equals(type)) {
			iq.query.xmlns = TalkNamespace.LIVE_REQ_CANCEL_URL;
		} else if ("10".equals(type)) {
			iq.query.xmlns = TalkNamespace.PK_REQ_URL;
		} else if ("11".equals(type)) {
			iq.query.xmlns = TalkNamespace.PK_ACCEPT_URL;
		} else if ("12".equals(type)) {
			iq.query.xmlns = TalkNamespace.PK_REFUSE_URL;
		}

		iq.query.items.add(item);
		return iq;
	}
	
	@Override
	public final boolean needTransaction() {
		return true;
	}
}
