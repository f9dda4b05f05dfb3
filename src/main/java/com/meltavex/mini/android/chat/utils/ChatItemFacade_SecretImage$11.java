/*
 * Handles the server reply to a secret-status request. After the error check it hands the outer
 * status code to a UI-thread runnable. It then parses the nested JSON stored as a string in the
 * content field. The image URL is copied into data1, and the play time goes into both the facade's
 * time field and data2. Only an unread image (status 1) that has a URL starts downloading at once.
 */
package com.meltavex.mini.android.chat.utils;

import android.view.View;
import android.widget.TextView;

import com.meltavex.mini.android.chat.ChatMessageModel;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonParser;
import com.meltavex.mini.utils.json.JsonValue;

class ChatItemFacade_SecretImage$11 implements INetResponse {
	private ChatItemFacade_SecretImage facade;
	final ChatMessageModel model;
	final TextView statusText;
	final View contentView;
	final View actionView;

	ChatItemFacade_SecretImage$11(ChatItemFacade_SecretImage image, ChatMessageModel model, TextView statusText, View contentView, View actionView) {
		this.facade = image;
		this.model = model;
		this.statusText = statusText;
		this.contentView = contentView;
		this.actionView = actionView;
	}

	@Override
	public final void onResponse(final INetRequest request, JsonValue response) {
		if (response != null)
			new StringBuilder("loadImageUrl response ")
					.append(response.toJsonString());
		// Casting null yields null, so a missing reply still reaches Methods.noError, which
		// decides whether processing continues.
		JsonObject jo = (JsonObject) response;
		if (!Methods.noError(request, jo)) {
			return;
		}
		if (response != null) {
			String tmp = jo.getString("content");
			new StringBuilder("tmp ").append(tmp);
			JsonObject content = (JsonObject) JsonParser
					.parseString(tmp);
			final int state = (int) jo.getNum("status");
			// runOnUiThread may run the step immediately or later, so it must not rely on data1 or
			// data2 being set below.
			facade.chatAdapter.activity.runOnUiThread(new ChatItemFacade_SecretImage$11$1(this, state));

			if (content != null) {
				String imageURL = content.getString("originalsrc");
				// The play time is also kept as text in data2, so a later bind or long press can
				// restore it into the facade's field.
				facade.time = (int) content.getNum("playtime");
				new StringBuilder("image URL ").append(imageURL);
				model.getMessageHistory().data2 = "" + facade.time;
				new StringBuilder("image STATE ").append(state);
				if (imageURL != null) {
					model.getMessageHistory().data1 = imageURL;
					if (state == 1) { // 未读图片要显示
						new StringBuilder("unread message ").append(imageURL);
						facade.loadImage(facade.secretImageView, imageURL);
					}
				}
			}
		}
	}
}
