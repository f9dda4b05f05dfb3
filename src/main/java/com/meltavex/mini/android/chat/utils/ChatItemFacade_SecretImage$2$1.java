/*
 * Applies one countdown tick on the UI thread. It updates the row's timer and mirrors the seconds
 * into the popup countdown only when this key is the message currently shown.
 */
package com.meltavex.mini.android.chat.utils;

import android.view.View;

class ChatItemFacade_SecretImage$2$1 implements Runnable {
	private ChatItemFacade_SecretImage$2 listener;
	private int seconds;
	private String key;

	ChatItemFacade_SecretImage$2$1(ChatItemFacade_SecretImage$2 listener,
			int seconds, String key) {
		this.listener = listener;
		this.seconds = seconds;
		this.key = key;
	}

	@Override
	public void run() {
		new StringBuilder("onTimeUpadate ").append(seconds);
		listener.timerText.setText("" + seconds);
		if (key.equals(ChatItemFacade_SecretImage.currentSecretKey)) {
			listener.facade.countdownText.setText(seconds
					+ "s");
		}
		// At zero or below, the popup is dismissed (or, if not showing, the image is opened and
		// marked). The method then returns without touching the cover or timer views.
		if (seconds <= 0) {
			listener.facade.openOrDismissPopup(listener.adapter,
					listener.model, listener.statusText,
					listener.actionView, key, null);
			return;
		}
		if (listener.coverImage.getVisibility() == View.VISIBLE) {
			listener.coverImage.setVisibility(View.GONE);
		}
		if (listener.timerView.getVisibility() == View.GONE) {
			listener.timerView.setVisibility(View.VISIBLE);
		}
	}

}
