/*
 * UI step after the session delete fails on the server. It hides the progress bar and shows a
 * toast.
 */
package com.meltavex.mini.android.chat;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mobile.android.network.talk.xmpp.node.Iq;

class ChatSettingFragment$15$1$2 implements Runnable {
	private ChatSettingFragment$15$1 task;
	private Iq iq;

	ChatSettingFragment$15$1$2(ChatSettingFragment$15$1 p, Iq iq) {
		task = p;
		this.iq = iq;
	}

	@Override
	public void run() {
		task.outer.fragment.dismissProgressBar();
		Methods.showToast(null, false);
	}
}
