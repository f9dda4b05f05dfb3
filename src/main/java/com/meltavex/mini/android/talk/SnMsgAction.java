/*
 * Handles presence nodes whose type is sn_msg. State "0" fetches the member list over the network,
 * and state "1" asks for the latest user messages only while the MessageHistory table is empty.
 * Any other state does nothing.
 */
package com.meltavex.mini.android.talk;

import com.meltavex.mobile.android.network.talk.Action;
import com.meltavex.mobile.android.network.talk.actions.action.responsable.IqNodeMessage;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;
import com.meltavex.mobile.android.network.talk.db.orm.Model;
import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mobile.android.network.talk.xmpp.node.Presence;
import com.meltavex.mini.android.service.ServiceProvider;

public class SnMsgAction extends Action {

	public SnMsgAction() {
		super(Presence.class);
	}

	@Override
	public final void handle(XMPPNode nodeShadow) {
		Presence node = (Presence) nodeShadow;
		// True when any MessageHistory row exists; all rows are loaded just to count them, even
		// when the state is "0".
		boolean unreadMessage = Model.all(MessageHistory.class).size() > 0;
		if ("0".equals(node.state)) {
			ServiceProvider.getSnMsgMembers(new SnMsgAction$1(this));
		} else if ("1".equals(node.state)&&!unreadMessage) {
			new IqNodeMessage(LatestUserMsg.buildLatestMsgRequest(), new LatestUserMsg()).send();
		}
	}

	@Override
	public final boolean matches(XMPPNode node) {
		// A node that is not a Presence throws ClassCastException here.
		Presence pwrap = (Presence) node;
		return "sn_msg".equals(pwrap.type);
	}
}
