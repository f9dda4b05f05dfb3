/*
 * Positive-button listener of the blacklist dialog. It shows the progress bar and sends the
 * add-to-blocklist request for the contact.
 */
package com.meltavex.mini.android.chat;

import android.view.View;

class ChatSettingFragment$21 implements View.OnClickListener {
	private ChatSettingFragment fragment;

	ChatSettingFragment$21(ChatSettingFragment p) {
		fragment = p;
	}

	@Override
	public void onClick(View v) {
		fragment.showProgressBar();
		ChatSettingFragment.requestAddToBlocklist(fragment);
	}
}
