/*
 * Response handler for deleting a session's history on the server up to a given message id. On
 * success, applyDeletion lets the superclass apply the reply, reloads the contact or room from the
 * database, and then queues the success UI step. On error, the superclass handles it and the
 * failure step is queued. sessionId is kept so the UI step can find the open chat list.
 */
package com.meltavex.mini.android.chat;

import com.meltavex.mobile.android.network.talk.actions.action.responsable.DeleteSession;
import com.meltavex.mobile.android.network.talk.db.MessageSource;
import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mobile.android.network.talk.xmpp.node.Iq;

class ChatSettingFragment$15$1 extends DeleteSession {
	final ChatSettingFragment$15 outer;
	final long sessionId;

	ChatSettingFragment$15$1(ChatSettingFragment$15 p, String contactId, MessageSource sourceType,
			String msgId, long sessionId) {
		super(contactId, sourceType, msgId);
		this.outer = p;
		this.sessionId = sessionId;
	}

	private void handleError(Iq iq) {
		super.onError(iq);
		outer.fragment.runOnUiThread(new ChatSettingFragment$15$1$2(this, iq));
	}

	@Override
	public final void applyDeletion(Iq iq) {
		super.applyDeletion(iq);
		// Any source type other than SINGLE reloads the room.
		if (outer.fragment.sourceType == MessageSource.SINGLE) {
			outer.fragment.contact.reload();
		} else {
			outer.fragment.room.reload();
		}
		outer.fragment.runOnUiThread(new ChatSettingFragment$15$1$1(this));
	}

	@Override
	public final void onResponse(XMPPNode xmppNode) {
		applyDeletion((Iq) xmppNode);
	}

	@Override
	public final void onError(XMPPNode xmppNode) {
		Iq iq = (Iq) xmppNode;
		super.onError(iq);
		outer.fragment.runOnUiThread(new ChatSettingFragment$15$1$2(this, iq));
	}
}
