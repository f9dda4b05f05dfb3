/*
 * Records room notices that arrive as Presence nodes as INFO rows in the group history. matches
 * accepts a presence whose sender contains the MUC host and whose x element carries info. handle
 * then loads or creates the room, builds and saves the history row, and hands it to the subclass
 * through onRoomInfoRecorded.
 */
package com.meltavex.mobile.android.network.talk.actions.action.message;

import com.meltavex.mobile.android.network.talk.Action;
import com.meltavex.mobile.android.network.talk.actions.TalkNamespace;
import com.meltavex.mobile.android.network.talk.db.MessageDirection;
import com.meltavex.mobile.android.network.talk.db.MessageSource;
import com.meltavex.mobile.android.network.talk.db.MessageStatus;
import com.meltavex.mobile.android.network.talk.db.MessageType;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;
import com.meltavex.mobile.android.network.talk.db.module.Room;
import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mobile.android.network.talk.xmpp.node.Presence;

/**
 * 讨论组的各种通知消息处理的action
 */
public abstract class PresenceMessageAction extends Action {

	public PresenceMessageAction() {
		// Handles Presence nodes; matches restricts them to room notices.
		super(Presence.class);
	}

	@Override
	public void handle(XMPPNode node) {
		Presence presence = (Presence) node;

		MessageHistory mh = new MessageHistory();

		String fromId = presence.getFromUserId();
		// Makes sure a Room row exists, so the history can link to it and take its name.
		Room room = Room.loadOrSave(fromId, null);

		mh.source = MessageSource.GROUP;
		mh.status = MessageStatus.SEND_SUCCESS;
		mh.direction = MessageDirection.RECV_FROM_SERVER;
		// The notice borrows the room's current max key, which places it with the latest message;
		// fromId must parse as a long.
		mh.msgKey = BaseSendAction.roomLocalInfo.getMaxMsgId(Long
				.parseLong(fromId));
		mh.toId = fromId;
		mh.room = room;
		mh.fromName = room.roomName;
		mh.type = MessageType.INFO;
		// x.info is non-null here because matches requires it.
		mh.data0 = presence.xElement.info.description;

		mh.save();

		onRoomInfoRecorded(mh);
	}

	@Override
	public boolean matches(XMPPNode node) {
		Presence presence = (Presence) node;
		return isRoomInfoPresence(presence);
	}

	private void saveRoomInfo(Presence presence) {

		MessageHistory mh = new MessageHistory();

		String fromId = presence.getFromUserId();
		Room room = Room.loadOrSave(fromId, null);

		mh.source = MessageSource.GROUP;
		mh.status = MessageStatus.SEND_SUCCESS;
		mh.direction = MessageDirection.RECV_FROM_SERVER;
		mh.msgKey = BaseSendAction.roomLocalInfo.getMaxMsgId(Long
				.parseLong(fromId));
		mh.toId = fromId;
		mh.room = room;
		mh.fromName = room.roomName;
		mh.type = MessageType.INFO;
		mh.data0 = presence.xElement.info.description;

		mh.save();

		onRoomInfoRecorded(mh);

	}

	/**
	 * 判断是否为讨论组的通知消息
	 * 
	 * @param presence
	 */
	private static boolean isRoomInfoPresence(Presence presence) {

		// A substring test on the sender address; both conditions must hold.
		return presence.from.contains(TalkNamespace.MUC_HOST)
				&& presence.xElement.info != null;
	}

	/**
	 * 讨论组通知消息存入数据库后的回调
	 */
	public abstract void onRoomInfoRecorded(MessageHistory mh);

}
