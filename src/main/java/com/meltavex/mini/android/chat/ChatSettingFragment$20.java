/*
 * Negative-button listener of the blacklist dialog. It resets the toggle to the stored blacklist
 * state, which undoes the user's switch.
 */
package com.meltavex.mini.android.chat;

import android.view.View;

class ChatSettingFragment$20 implements View.OnClickListener {
	private ChatSettingFragment fragment;

	ChatSettingFragment$20(ChatSettingFragment p) {
		fragment = p;
	}

	@Override
	public void onClick(View v) {
		ChatSettingFragment.showBlacklistStatus(fragment, fragment.inBlacklist);
	}
}
