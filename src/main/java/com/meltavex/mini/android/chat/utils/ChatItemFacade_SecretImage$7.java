/*
 * Animation listener that finishes closing a secret image after the popup's shrink animation. The
 * popup is dismissed 100 ms after the animation ends. Because fill-after is enabled, the shrunken
 * last frame stays in place until then.
 */
package com.meltavex.mini.android.chat.utils;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.meltavex.mini.android.chat.ChatListAdapter;
import com.meltavex.mini.android.chat.ChatMessageModel;

class ChatItemFacade_SecretImage$7 implements Animation.AnimationListener {
	final ChatItemFacade_SecretImage facade;
	private View view;
	private ChatListAdapter adapter;
	private ChatMessageModel model;
	private TextView statusText;
	private View actionView;
	private String key;

	ChatItemFacade_SecretImage$7(ChatItemFacade_SecretImage image, View view, ChatListAdapter adapter, ChatMessageModel model,
			TextView statusText, View actionView, String key) {
		this.facade = image;
		this.view = view;
		this.adapter = adapter;
		this.model = model;
		this.statusText = statusText;
		this.actionView = actionView;
		this.key = key;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		}

	@Override
	public void onAnimationRepeat(Animation animation) {
		}

	@Override
	public void onAnimationEnd(Animation animation) {
		new Handler().postDelayed(new ChatItemFacade_SecretImage$7$1(this), 100);
		// A null view means the close came from the countdown reaching zero, so the image is
		// opened and marked here. A touch release passes the touched view with a null adapter and
		// model, so it only clears focus.
		if (view == null) {
			facade.openSecretImage(
					adapter, model, statusText, actionView, key);
		} else {
			view.clearFocus();
		}
	}
}
