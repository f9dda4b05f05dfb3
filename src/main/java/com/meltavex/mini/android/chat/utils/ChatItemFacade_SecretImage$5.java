/*
 * UI-thread step run by openSecretImage when the screenshot detector holds a false record for the
 * key. The row switches to the destroyed label and loses its action view, and markReadAndDestroy
 * sends the read notice.
 */
package com.meltavex.mini.android.chat.utils;

import android.view.View;
import android.widget.TextView;

import com.meltavex.mini.android.base.RenrenApplication;

class ChatItemFacade_SecretImage$5 implements Runnable {
	private ChatItemFacade_SecretImage facade;
	private TextView statusText;
	private View actionView;

	ChatItemFacade_SecretImage$5(ChatItemFacade_SecretImage image, TextView statusText, View actionView) {
		this.facade = image;
		this.statusText = statusText;
		this.actionView = actionView;
	}
		@Override
		public void run() {
			statusText.setVisibility(View.VISIBLE);
			statusText
					.setText(RenrenApplication
							.getContext()
							.getResources()
							.getString(
									com.meltavex.mini.android.R.string.chat_message_secret_status_destoryed));
			actionView.setVisibility(View.GONE);
		}
		
	}
