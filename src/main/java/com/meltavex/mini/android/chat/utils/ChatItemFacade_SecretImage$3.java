/*
 * Long-press handler on a received secret image. It first restores the play time from data2. It
 * then ignores rows whose read state is set to anything other than unread. Otherwise it acts on
 * the facade's imageState: a loaded image opens the popup and starts the countdown. An idle or
 * failed state restarts fetching, asking the server for the URL when data1 is empty and
 * downloading the image otherwise. The press is always consumed.
 */
package com.meltavex.mini.android.chat.utils;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavex.mini.android.chat.ChatMessageModel;
import com.meltavex.mini.android.utils.Methods;

class ChatItemFacade_SecretImage$3 implements View.OnLongClickListener {
	private ChatItemFacade_SecretImage facade;
	private ChatMessageModel model;
	private String messageKey;
	private View view;
	private SecretMessageTimer$TimeUpdateListener timeListener;
	private View timerView;
	private ImageView coverImage;
	private TextView statusText;
	private View actionView;

	ChatItemFacade_SecretImage$3(ChatItemFacade_SecretImage image, ChatMessageModel model, String messageKey,
			View view, SecretMessageTimer$TimeUpdateListener timeListener,
			View timerView, ImageView coverImage, TextView statusText,
			View actionView) {
		this.facade = image;
		this.model = model;
		this.messageKey = messageKey;
		this.view = view;
		this.timeListener = timeListener;
		this.timerView = timerView;
		this.coverImage = coverImage;
		this.statusText = statusText;
		this.actionView = actionView;
	}

	@Override
	public boolean onLongClick(final View clickedView) {
		new StringBuilder("onLongclick ").append(model.getMessageHistory().data3)
				.append("time ").append(facade.time);
		// The emptiness and digit checks keep non-numeric text out of Integer.valueOf; for
		// example, "10" sets the play time to 10 seconds.
		if (!TextUtils.isEmpty(model.getMessageHistory().data2)
				&& TextUtils.isDigitsOnly(model.getMessageHistory().data2)) {
			facade.time = Integer.valueOf(model.getMessageHistory().data2);
		}
		// A null read state counts as unread. The toast appears only for "read"; "destory" and
		// "capture" are ignored silently.
		if (model.getMessageHistory().data3 != null && !model.getMessageHistory().data3.equals("unread")) {
			if (model.getMessageHistory().data3.equals("read")) {
				Methods.showToast("已经销毁的图片", false);
			}
			return true;
		}
		// image loaded
		if (facade.imageState == -103) {
			// A message whose countdown is already running resumes from the timer's remaining
			// seconds. A value of -1 means the timer has no entry, so the full play time is shown.
			int time = SecretMessageTimer.getInstance().getTime(messageKey);
			if (time == -1) {
				time = facade.time;
			}
			facade.countdownText.setText(time
					+ "s");
			facade.popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
			SecretMessageTimer.getInstance().add(messageKey, facade.time,
					timeListener);
			timerView.setVisibility(View.VISIBLE);
			coverImage.setVisibility(View.GONE);
			facade.loadImage(facade.secretImageView, model.getMessageHistory().data1);
			// The static key lets countdown ticks tell which message owns the shared popup
			// countdown text.
			ChatItemFacade_SecretImage.currentSecretKey = model.getMessageHistory().localId;
			// Registers this key with the screenshot detector while the image is visible;
			// openSecretImage later looks up detectedRecords by the same key.
			ScreenshotDetector.getInstance().markTrace(messageKey);
		// image loading
		} else if (facade.imageState == -101) {
			Methods.showToast("图片正在下载中", false);
		// no load started yet
		} else if (facade.imageState == -104) {
			Methods.showToast("图片刚刚开始下载", false);
			if (TextUtils.isEmpty(model.getMessageHistory().data1)) {
				facade.requestImageData(
						messageKey, model, statusText, actionView, coverImage);
			} else {
				facade.loadImage(facade.secretImageView,
						model.getMessageHistory().data1);
			}
		// image load failed
		} else if (facade.imageState == -102) {
			Methods.showToast("图片下载失败，正在重新下载", false);
			if (TextUtils.isEmpty(model.getMessageHistory().data1)) {
				facade.requestImageData(
						messageKey, model, statusText, actionView, coverImage);
			} else {
				facade.loadImage(facade.secretImageView,
						model.getMessageHistory().data1);
			}
		}
		return true;
	}

}
