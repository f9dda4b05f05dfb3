/*
 * Dismisses the shared secret-image popup; posted with a short delay once the shrink animation
 * ends.
 */
package com.meltavex.mini.android.chat.utils;

class ChatItemFacade_SecretImage$7$1 implements Runnable {
	private ChatItemFacade_SecretImage$7 listener;

	ChatItemFacade_SecretImage$7$1(ChatItemFacade_SecretImage$7 listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.facade.popupWindow.dismiss();
	}

}
