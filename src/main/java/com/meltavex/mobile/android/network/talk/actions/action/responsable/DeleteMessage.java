/*
 * Deletes one message on the server and then locally. buildDeleteMessageIq picks the single-chat
 * or group namespace from the message's source. When the matching reply arrives, the handler
 * removes the MessageHistory it was given through MessageUtils. The local copy stays until that
 * reply comes.
 */
package com.meltavex.mobile.android.network.talk.actions.action.responsable;

import com.meltavex.mobile.android.network.talk.actions.MessageUtils;
import com.meltavex.mobile.android.network.talk.actions.TalkNamespace;
import com.meltavex.mobile.android.network.talk.db.MessageSource;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;
import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mobile.android.network.talk.xmpp.node.DelMsg;
import com.meltavex.mobile.android.network.talk.xmpp.node.Iq;
import com.meltavex.mobile.android.network.talk.xmpp.node.Query;

public class DeleteMessage extends BaseIqResponseActionHandler {
	private MessageHistory msgHistory;

	public DeleteMessage(MessageHistory msgHistory) {
		this.msgHistory = msgHistory;
	}

	public static Iq buildDeleteMessageIq(MessageHistory msgHistory) {
		Iq iq = new Iq();
		iq.type = "set";
		iq.query = new Query();
		// Any source other than SINGLE uses the group namespace.
		iq.query.xmlns = msgHistory.source == MessageSource.SINGLE ? TalkNamespace.CHAT_DEL_MSG_URL
				: TalkNamespace.MUC_DEL_MSG_URL;
		DelMsg delMsg = new DelMsg();
		// The request names the conversation peer (toId) and gives the message key as text.
		delMsg.id = msgHistory.toId;
		delMsg.msgKey = String.valueOf(msgHistory.msgKey);
		iq.query.delMsg = delMsg;
		return iq;
	}

	public void deleteLocal(Iq iqResponse) {
		MessageUtils.deleteMessage(msgHistory);
	}

	@Override
	public void onResponse(XMPPNode response) {
		deleteLocal((Iq) response);
	}

	/**
	 * Always true here, which marks the reply handling as needing a transaction.
	 */
	@Override
	public final boolean needTransaction() {
		return true;
	}
}
