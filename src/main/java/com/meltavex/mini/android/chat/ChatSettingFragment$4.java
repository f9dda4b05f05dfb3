/*
 * Item click listener on the member grid that leaves remove mode.
 */
package com.meltavex.mini.android.chat;

import android.view.View;
import android.widget.AdapterView;

class ChatSettingFragment$4 implements AdapterView.OnItemClickListener {
	private ChatSettingFragment fragment;

	ChatSettingFragment$4(ChatSettingFragment p) {
		fragment = p;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view,
			int position, long l) {
		ChatSettingFragment$GroupMembersAdapter groupMembersAdapter = (ChatSettingFragment$GroupMembersAdapter) fragment.membersGrid
				.getAdapter();
		if (groupMembersAdapter.getMode() == 1) {
			// Clicks at or past the member count hit the add, remove or padding cells and switch
			// back to mode 0. Member cells change nothing. Example: with 5 members, positions 0 to
			// 4 are members and position 5 onward exits remove mode.
			if (position >= groupMembersAdapter.getNormalCount()) {
				groupMembersAdapter.setMode(0);
				groupMembersAdapter.notifyDataSetChanged();
			}
		}
	}
}
