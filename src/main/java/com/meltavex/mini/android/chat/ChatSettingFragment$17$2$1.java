/*
 * UI step for status 3 or 5 of the quit-group message. It hides the progress bar and shows a
 * toast.
 */
package com.meltavex.mini.android.chat;

import com.meltavex.mini.android.utils.Methods;

class ChatSettingFragment$17$2$1 implements Runnable {
	private ChatSettingFragment$17$2 task;

	ChatSettingFragment$17$2$1(ChatSettingFragment$17$2 p) {
		task = p;
	}

	@Override
	public void run() {
		task.outer.fragment.dismissProgressBar();
		Methods.showToast(2131755829, false);
	}
}
