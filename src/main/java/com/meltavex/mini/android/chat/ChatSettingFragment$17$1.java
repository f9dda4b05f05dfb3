/*
 * Response handler for leaving a group. A reply runs the superclass process and then posts the
 * success step; an error runs the superclass error handling and then posts the failure step. Both
 * steps are posted to the application handler, not to the fragment's runOnUiThread.
 */
package com.meltavex.mini.android.chat;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mobile.android.network.talk.actions.action.responsable.QuitRoom;
import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mobile.android.network.talk.xmpp.node.Iq;

class ChatSettingFragment$17$1 extends QuitRoom {
	final ChatSettingFragment$17 outer;

	ChatSettingFragment$17$1(ChatSettingFragment$17 p) {
		// Uses the no-argument superclass constructor; the room id travels only in the request
		// built by the click listener.
		this.outer = p;
	}

	private void handleError(Iq iq) {
		super.onError(iq);
		RenrenApplication.getApplicationHandler().post(
				new ChatSettingFragment$17$1$2(this, iq));
	}

	@Override
	public final void process(Iq iq) {
		super.process(iq);
		RenrenApplication.getApplicationHandler().post(
				new ChatSettingFragment$17$1$1(this));
	}

	/**
	 * Success goes through process so the superclass handles the reply before the UI step.
	 */
	@Override
	public final void onResponse(XMPPNode xmppNode) {
		process((Iq) xmppNode);
	}

	@Override
	public final void onError(XMPPNode xmppNode) {
		Iq iq = (Iq) xmppNode;
		super.onError(iq);
		RenrenApplication.getApplicationHandler().post(
				new ChatSettingFragment$17$1$2(this, iq));
	}
}
