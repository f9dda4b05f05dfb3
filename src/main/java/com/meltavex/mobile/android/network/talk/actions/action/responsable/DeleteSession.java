/*
 * Deletes a whole conversation with one user or room. The request picks the single-chat or group
 * namespace by source. On the matching reply, applyDeletion removes the local MessageHistory rows
 * for that source and target. It then zeroes the message counters on the Contact or Room row and
 * refreshes the session list. The constructor keeps only the target and source for this local
 * step; the session key goes into the request alone.
 */
package com.meltavex.mobile.android.network.talk.actions.action.responsable;

import com.meltavex.mobile.android.network.talk.actions.TalkNamespace;
import com.meltavex.mobile.android.network.talk.db.MessageSource;
import com.meltavex.mobile.android.network.talk.db.module.Contact;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;
import com.meltavex.mobile.android.network.talk.db.module.Room;
import com.meltavex.mobile.android.network.talk.db.module.Session;
import com.meltavex.mobile.android.network.talk.db.orm.query.Delete;
import com.meltavex.mobile.android.network.talk.db.orm.query.Set;
import com.meltavex.mobile.android.network.talk.db.orm.query.Update;
import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mobile.android.network.talk.xmpp.node.DelSession;
import com.meltavex.mobile.android.network.talk.xmpp.node.Iq;
import com.meltavex.mobile.android.network.talk.xmpp.node.Query;

public class DeleteSession extends BaseIqResponseActionHandler {
	private String targetId;
	private MessageSource source;
	private String sessionKey;//未使用

	public DeleteSession(String targetId, MessageSource source,String sessionKey) {
		this.targetId = targetId;
		this.source = source;
	}
	
	/**
	 * sessionKey is sent as the DelSession msgKey.
	 */
	public static Iq buildDeleteSessionIq(String targetId,MessageSource source,String sessionKey) {
		Iq iq = new Iq();
		iq.type = "set";
		iq.query = new Query();
		iq.query.xmlns = source == MessageSource.SINGLE ? TalkNamespace.CHAT_DEL_SESSION_URL
				: TalkNamespace.MUC_DEL_SESSION_URL;
		DelSession delSession = new DelSession();
		delSession.id = targetId; 
		delSession.msgKey = sessionKey;
		iq.query.delSession = delSession;
		return iq;
	}

	/**
	 * 删除本地的消息记录, 并重置联系人或群的消息状态
	 */
	public void applyDeletion(Iq iqResponse) {
		// Rows are matched by both source and target, so a user and a room whose ids are the same
		// string are not cleared together.
		new Delete().from(MessageHistory.class).where("msg_source=? and to_id=?",source,targetId).execute();
		
		Set update;
		String where2;
		Object[] param;
		// A single chat resets the Contact keyed by userid. Any other source resets the Room keyed
		// by room_id, including its unread count, which the Contact update does not touch.
		if (source == MessageSource.SINGLE) {
			update = new Update(Contact.class).set("max_msgid = ?, pending_msg_id = ?", 0, 0);
			where2 = "userid = ?";
			param = new Object[] { targetId };
		} else {
			update = new Update(Room.class).set("max_msgid = ?, pending_msg_id = ?, unread_count = ?", 0, 0, 0);
			where2 = "room_id = ?";
			param = new Object[] { targetId };
		}
		update.where(where2, param).execute();

		// Runs after both table changes so the refreshed sessions reflect the cleared
		// conversation.
		Session.refreshSessionHistory();
	}

	@Override
	public void onResponse(XMPPNode response) {
		applyDeletion((Iq) response);
	}

	@Override
	public final boolean needTransaction() {
		return true;
	}

}
