/*
 * UI step that sets the blacklist toggle from the fragment's stored blacklist state.
 */
package com.meltavex.mini.android.chat;

class ChatSettingFragment$3$1 implements Runnable {
	private ChatSettingFragment$3 outer;

	ChatSettingFragment$3$1(ChatSettingFragment$3 p) {
		outer = p;
	}

	@Override
	public void run() {
		ChatSettingFragment.showBlacklistStatus(outer.fragment, outer.fragment.inBlacklist);
	}
}
