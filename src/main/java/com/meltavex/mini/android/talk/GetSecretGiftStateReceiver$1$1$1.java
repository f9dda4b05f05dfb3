/*
 * UI-thread step of the secret gift refresh. It looks up the chat list adapter registered under
 * the sender id, which is parsed as a long, and asks that adapter to reload the gift record; if no
 * adapter is registered, it does nothing.
 */
package com.meltavex.mini.android.talk;

import com.meltavex.mini.android.chat.ChatListAdapter;
import com.meltavex.mini.android.utils.Variables;

class GetSecretGiftStateReceiver$1$1$1 implements java.lang.Runnable {
    private GetSecretGiftStateReceiver$1$1 parent;

    GetSecretGiftStateReceiver$1$1$1(GetSecretGiftStateReceiver$1$1 parent) {
        this.parent = parent;
    }

	@Override
	public void run() {
        ChatListAdapter chatListAdapter = Variables.chatListAdapterMap.get(Long.parseLong(this.parent.callback.fromId));
        if (chatListAdapter != null) {
            chatListAdapter.reloadSecretGift(this.parent.callback.recordId);
        }
	}
}
