/*
 * Outgoing quit-group message that reports its status changes through the application handler.
 */
package com.meltavex.mini.android.chat;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mobile.android.network.talk.ResponseActionHandler;
import com.meltavex.mobile.android.network.talk.actions.action.responsable.IqNodeMessage;
import com.meltavex.mobile.android.network.talk.xmpp.node.Iq;

class ChatSettingFragment$17$2 extends IqNodeMessage {
	final ChatSettingFragment$17 outer;

	ChatSettingFragment$17$2(ChatSettingFragment$17 p, Iq iq, ResponseActionHandler handler) {
		super(iq, handler);
		outer = p;
	}

	@Override
	public final void onStatusChanged(int i) {
		// Statuses other than 3 and 5 return at once. Unlike the kick message, this override does
		// not call the superclass first.
		if (i != 3 && i != 5) {
			return;
		}
		RenrenApplication.getApplicationHandler().post(
				new ChatSettingFragment$17$2$1(this));
	}
}
