/*
 * Database task that saves the notification switch. The fragment's topEnabled is copied into the
 * room's notification field or the contact's isSendNotification field and then saved. Nothing is
 * saved when the matching object is null, and no UI step follows.
 */
package com.meltavex.mini.android.chat;

import com.meltavex.mobile.android.network.talk.eventhandler.SampleDBUIRequest;

class ChatSettingFragment$19 extends SampleDBUIRequest {
	private ChatSettingFragment fragment;

	ChatSettingFragment$19(ChatSettingFragment p) {
		this.fragment = p;
	}

	@Override
	public void dbOperation() {
		switch (fragment.sourceType) {
		case GROUP:
			if (fragment.room != null) {
				fragment.room.notification = fragment.topEnabled;
				fragment.room.save();
			}
			break;
		case SINGLE:
			if (fragment.contact != null) {
				fragment.contact.isSendNotification = fragment.topEnabled;
				fragment.contact.save();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onDbOperationFinishInUI() {

	}
}
