/*
 * Builds a set-type Iq that carries a command, an action name plus content, from the current user
 * to another user under the public command namespace. The handler ignores the reply, so only
 * matching by id applies to it.
 */
package com.meltavex.mobile.android.network.talk.actions.action.responsable;

import com.meltavex.mobile.android.network.talk.TalkManager;
import com.meltavex.mobile.android.network.talk.actions.TalkNamespace;
import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mobile.android.network.talk.xmpp.node.Iq;
import com.meltavex.mobile.android.network.talk.xmpp.node.Item;
import com.meltavex.mobile.android.network.talk.xmpp.node.Query;

/**
 * 发送命令消息
 *
 */
public class CommandMessage extends BaseIqResponseActionHandler {

	@Override
	public final void onResponse(XMPPNode response) {
		//nothing
	}
	
	public static Iq buildCommandIq(String userId,String action,String info) {
		Iq commandIq = new Iq();
		// Both addresses take the form userId@TALK_HOST; for example, user 42 becomes 42@ followed
		// by the host.
		commandIq.to = String.format("%s@"+TalkNamespace.TALK_HOST,
				userId);
		commandIq.from = String.format("%s@"+TalkNamespace.TALK_HOST,
				TalkManager.INSTANCE.getUserId());
		commandIq.type = "set";

		commandIq.query = new Query();
		commandIq.query.xmlns = TalkNamespace.PUBLIC_COMMAND_URL;

		Item item = new Item();
		item.action = new XMPPNode("action");
		item.action.setValue(action);
		item.content = new XMPPNode("content");
		// The content is info after TalkManager.getClientInfoInLine has processed it, not the raw
		// string.
		item.content.setValue(TalkManager.getClientInfoInLine(info));
		// One item carries both the action and the content nodes.
		commandIq.query.items.add(item);

		return commandIq;
	}

	private static void noOp() {
	}

}
